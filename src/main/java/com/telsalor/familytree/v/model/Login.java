package com.telsalor.familytree.v.model;

/**
 * The login reply: whether the username and password matched, and the member's profile when they
 * did.
 */
public class Login {
    private boolean Status;
    private Members Profile;

    public boolean isStatus() {
        return Status;
    }

    public Members getProfile() {
        return Profile;
    }
}
