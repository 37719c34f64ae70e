/*
 * A status code and the registered user as one RegisterUserData object; data is null when the key
 * is absent.
 */
package com.selnorel.Data.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterUserResponse {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private RegisterUserData data;

    public Integer getStatus() {
        return status;
    }

    public RegisterUserData getData() {
        return data;
    }
}
