/*
 * Adds four text fields, Bdate, Name, Location and Gmail, to whatever BaseEntity supplies; each
 * has a getter and a setter that store and return the string as given, with no checks or
 * formatting.
 */
package com.obnetra.entities.getresult;

public class UserEntity extends BaseEntity {

    String Bdate, Name, Location, Gmail;

    public String getBdate() {
        return Bdate;
    }

    public void setBdate(String Bdate) {
        this.Bdate = Bdate;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String Location) {
        this.Location = Location;
    }

    public String getGmail() {
        return Gmail;
    }

    public void setGmail(String Gmail) {
        this.Gmail = Gmail;
    }
}
