/*
 * Pairs one member record with a list of members; the list reference is stored and returned as is,
 * not copied.
 */
package com.telsalor.familytree.v.model;

import java.util.List;

public class Profile {
    private Members Profile;
    private List<Members> Members;

    public Members getProfile() {
        return Profile;
    }

    public void setProfile(Members profile) {
        Profile = profile;
    }

    public List<Members> getMembers() {
        return Members;
    }

    public void setMembers(List<Members> members) {
        Members = members;
    }
}
