package com.telsalor.familytree.v.model;

import java.util.List;

public class Profile {
    private Members Profile;
    private List<Members> Members;

    public com.telsalor.familytree.v.model.Members getProfile() {
        return Profile;
    }

    public void setProfile(com.telsalor.familytree.v.model.Members profile) {
        Profile = profile;
    }

    public List<com.telsalor.familytree.v.model.Members> getMembers() {
        return Members;
    }

    public void setMembers(List<com.telsalor.familytree.v.model.Members> members) {
        Members = members;
    }
}
