package com.obbetra.melo.models;

import com.google.gson.annotations.SerializedName;
import com.obbetra.melo.enums.Gender;

import java.util.Date;
import java.util.List;

/**
 * Plain Gson model of the "profile" object, not a RealmObject. UserViewModel fills it and sends it
 * as the body of the profile validation and update requests; UserConverter reads the server's
 * "profile" object into it and UserProfileMapper copies it onto the User. Fields stay null when
 * their keys are missing, and Gson leaves null fields out of the JSON.
 */
public class Profile {

    @SerializedName(value = "nickname")
    private String nickname;

    @SerializedName(value = "gender")
    private Gender gender;

    @SerializedName(value = "birthday")
    private Date birthday;

    @SerializedName(value = "height")
    private int height;

    @SerializedName(value = "religion")
    private String religion;

    @SerializedName(value = "education")
    private String education;

    @SerializedName(value = "occupation")
    private String occupation;

    @SerializedName(value = "employer")
    private String employer;

    @SerializedName(value = "city")
    private String city;

    @SerializedName(value = "interests")
    private List<String> interests;

    /**
     * The coordinates are set only when the sign-up step sends the location along with the
     * profile; otherwise they stay null and are left out.
     */
    @SerializedName(value = "latitude")
    private Double lat;

    @SerializedName(value = "longitude")
    private Double lng;

    public Profile() {
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getReligion() {
        return religion;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getEmployer() {
        return employer;
    }

    public String getCity() {
        return city;
    }

    public List<String> getInterests() {
        return interests;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
