package com.my.city.app.beans;

/**
 * One detail row of a person: a caption and its HTML description.
 */
public class PeopleObjDetail
{
    /**
     * Both come straight from the cursor, so either may be null.
     */
    private final String name, description;

    public PeopleObjDetail(String name, String description)
    {
        this.name = name;
        this.description = description;
    }

    public String getName()
    {
        return name;
    }

    public String getDescription()
    {
        return description;
    }
}
