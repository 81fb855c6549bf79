/*
 * A Realm-persisted row of four nullable Strings: login_username, login_userid, login_emails and
 * login_datajsonfoto. Each is reached only through its getter and setter. No primary key is
 * declared, so nothing here prevents two rows with the same login_userid, and code that reads one
 * row must decide which counts.
 */
package com.dalnenix.mudikasikpr.dbrealms;

import io.realm.RealmObject;

public class RMLoginFoto extends RealmObject {
    private String login_username;
    private String login_userid;
    private String login_emails;
    private String login_datajsonfoto;

    public String getLogin_username() {
        return login_username;
    }

    public void setLogin_username(String login_username) {
        this.login_username = login_username;
    }

    public String getLogin_userid() {
        return login_userid;
    }

    public void setLogin_userid(String login_userid) {
        this.login_userid = login_userid;
    }

    public String getLogin_emails() {
        return login_emails;
    }

    public void setLogin_emails(String login_emails) {
        this.login_emails = login_emails;
    }

    public String getLogin_datajsonfoto() {
        return login_datajsonfoto;
    }

    public void setLogin_datajsonfoto(String login_datajsonfoto) {
        this.login_datajsonfoto = login_datajsonfoto;
    }
}
