/*
 * Jackson binding for a user object with five string keys: "id", "email", "first_name",
 * "last_name" and "username". All start empty, so a missing key reads as an empty string, and
 * unknown keys are ignored.
 */
package com.dalnenix.mudikasikpr.modelfoto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class UsersItem {

    @JsonProperty("id")
    public String iduser="";

    @JsonProperty("email")
    public String emailuser="";

    @JsonProperty("first_name")
    public String namadepan="";

    @JsonProperty("last_name")
    public String namabelakang="";

    @JsonProperty("username")
    public String usernamepengguna="";

    public String getIduser() {
        return iduser;
    }

    public void setIduser(String iduser) {
        this.iduser = iduser;
    }

    public String getEmailuser() {
        return emailuser;
    }

    public void setEmailuser(String emailuser) {
        this.emailuser = emailuser;
    }

    public String getNamadepan() {
        // A JSON null for "first_name" becomes the empty string here and is written back to the
        // field, so a caller that joins the two name parts gets "" rather than null.
        if(namadepan==null){
            namadepan="";
        }
        return namadepan;
    }

    public void setNamadepan(String namadepan) {
        this.namadepan = namadepan;
    }

    public String getNamabelakang() {
        // Same null-to-empty rule for "last_name". The id, email and username getters have no such
        // guard and can return null.
        if(namabelakang==null){
            namabelakang="";
        }
        return namabelakang;
    }

    public void setNamabelakang(String namabelakang) {
        this.namabelakang = namabelakang;
    }

    public String getUsernamepengguna() {
        return usernamepengguna;
    }

    public void setUsernamepengguna(String usernamepengguna) {
        this.usernamepengguna = usernamepengguna;
    }
}
