/*
 * Holds one immutable row of the people table, with every column kept as text, age included.
 * MainActivity uses getImage for the gallery and getId for the detail.
 */
package com.my.city.app.beans;

/**
 * One person record, as DBParser reads it.
 */
public class PeopleObject
{
    private final String id, name, age, race, gender, body, image;

    /**
     * Arguments follow the table's column order, and any of them is null where its column is NULL.
     */
    public PeopleObject(String id, String name, String age, String race, String gender, String body, String image)
    {
        this.id = id;
        this.name = name;
        this.age = age;
        this.race = race;
        this.gender = gender;
        this.body = body;
        this.image = image;
    }

    public String getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public String getAge()
    {
        return age;
    }

    public String getRace()
    {
        return race;
    }

    public String getGender()
    {
        return gender;
    }

    public String getBody()
    {
        return body;
    }

    public String getImage()
    {
        return image;
    }
}
