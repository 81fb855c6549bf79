/*
 * Jackson binding for one photo entry: six string keys plus a nested "user_foto" object bound to
 * UsersItem. A missing key leaves the initial empty value, while an explicit JSON null overwrites
 * it with null. Only the "keterangan" getter turns that null back into an empty string.
 */
package com.dalnenix.mudikasikpr.modelfoto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GaleriFotoItem {

    @JsonProperty("id")
    public String idfoto="";

    @JsonProperty("user_id")
    public String useridfoto="";

    @JsonProperty("judul")
    public String judulfoto="";

    @JsonProperty("keterangan")
    public String keteranganfoto="";

    @JsonProperty("foto")
    public String alamatfotousers="";

    @JsonProperty("created_at")
    public String tanggaldibuat="";

    /**
     * Starts as an empty UsersItem, so a missing "user_foto" key still leaves an object to read
     * from. A JSON null here is returned as null by the getter.
     */
    @JsonProperty("user_foto")
    public UsersItem keteranganuser= new UsersItem();

    public String getIdfoto() {
        return idfoto;
    }

    public void setIdfoto(String idfoto) {
        this.idfoto = idfoto;
    }

    public String getUseridfoto() {
        return useridfoto;
    }

    public void setUseridfoto(String useridfoto) {
        this.useridfoto = useridfoto;
    }

    public String getJudulfoto() {
        return judulfoto;
    }

    public void setJudulfoto(String judulfoto) {
        this.judulfoto = judulfoto;
    }

    public String getKeteranganfoto() {
        // Replaces a null description with the empty string and stores it, so after this call the
        // field itself also holds "". For example, JSON "keterangan": null reads here as "".
        if(keteranganfoto ==null){
            keteranganfoto = "";
        }
        return keteranganfoto;
    }

    public void setKeteranganfoto(String keteranganfoto) {
        this.keteranganfoto = keteranganfoto;
    }

    public String getAlamatfotousers() {
        return alamatfotousers;
    }

    public void setAlamatfotousers(String alamatfotousers) {
        this.alamatfotousers = alamatfotousers;
    }

    public String getTanggaldibuat() {
        return tanggaldibuat;
    }

    public void setTanggaldibuat(String tanggaldibuat) {
        this.tanggaldibuat = tanggaldibuat;
    }

    public UsersItem getKeteranganuser() {
        return keteranganuser;
    }

    public void setKeteranganuser(UsersItem keteranganuser) {
        this.keteranganuser = keteranganuser;
    }
}
