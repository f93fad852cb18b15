package com.talsaza;

/**
 * Holds name, date text and ID as given at construction. There are no setters.
 */
public class Elem_Bazy {
	/* Klasa służąca do przetrzymywania danych nt. przechowywanych informacji
	 * na stronie bazadanych.
	 */
	private String nazwa;
	private String data;
    private int ID;
	
	public Elem_Bazy(String newtext1, String newnumber1,int IDnew)
	{
		this.nazwa = newtext1;
		this.data = newnumber1;
        this.ID=IDnew;
	}
	public String getNazwa()
	{
		return this.nazwa;
	}
	public String getData()
	{
		return this.data;
	}
    public int getID()
	{
		return this.ID;
	}
}
