/*
 * Copies every field of a parsed Profile onto a User, overwriting existing values, nulls included.
 * The only substitution is gender: a missing gender becomes Gender.NONE, so the user's gender is
 * never null after this copy.
 */
package com.obbetra.melo.networks.gson;

import com.obbetra.melo.enums.Gender;
import com.obbetra.melo.models.Profile;
import com.obbetra.melo.models.realm.User;

public class UserProfileMapper {


    public static void copyProfileToUser(User user, Profile profile) {
        user.setNickname(profile.getNickname());
        user.setGender(profile.getGender()==null? Gender.NONE :profile.getGender());
        user.setBirthday(profile.getBirthday());
        user.setHeight(profile.getHeight());
        user.setReligion(profile.getReligion());
        user.setEducation(profile.getEducation());
        user.setOccupation(profile.getOccupation());
        user.setEmployer(profile.getEmployer());
        user.setCity(profile.getCity());
        user.setInterests(profile.getInterests());
    }
}
