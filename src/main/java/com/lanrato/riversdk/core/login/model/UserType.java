package com.lanrato.riversdk.core.login.model;

/**
 * How a user signed in.
 */
public enum UserType {
    GUEST, FACEBOOK, GOOGLE;

    /** The type whose name matches, ignoring case; null for any other text. */
    public static UserType toUserType(String type) {
        for (UserType userType : values()) {
            if (userType.name().equalsIgnoreCase(type)) {
                return userType;
            }
        }
        return null;
    }
}
