/*
 * Roster entry with public fields; isCheck starts true, so new entries are checked.
 */
package model;

public class RosterBean {
    public String id;
    public String Name;
    public Boolean isCheck = true;
}
