/*
 * Holds one immutable dashboard_menu row: its row id, the menu_item_id that MainActivity opens as
 * a person id, a display name and an icon string, all as text.
 */
package com.my.city.app.beans;

/**
 * One item of the dashboard's menu, as DBParser reads it.
 */
public class DashboardMenu
{
    private final String id, menu_item_id, menu_item_name, menu_item_icon;

    public DashboardMenu(String id, String menu_item_id, String menu_item_name, String menu_item_icon)
    {
        this.id = id;
        this.menu_item_id = menu_item_id;
        this.menu_item_name = menu_item_name;
        this.menu_item_icon = menu_item_icon;
    }

    public String getId()
    {
        return id;
    }

    public String getmenu_item_id()
    {
        return menu_item_id;
    }

    public String getmenu_item_name()
    {
        return menu_item_name;
    }

    public String getmenu_item_icon()
    {
        return menu_item_icon;
    }
}
