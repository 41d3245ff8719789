/*
 * Maps an X-Plane version number to one of three shared, stateless format instances; any other
 * number throws IllegalArgumentException.
 */
package com.pelvivex.xplanegps.protocol;

public final class XPlaneFormats {
    private static final XPlaneFormat version9Format = new XPlane9Format();
    private static final XPlaneFormat version10Format = new XPlane10Format();
    private static final XPlaneFormat version11Format = new XPlane11Format();

    public static XPlaneFormat forVersion(final int version) {
        switch (version) {
            case 9: return version9Format;
            case 10: return version10Format;
            case 11: return version11Format;
            default: throw new IllegalArgumentException("Unknown X-Plane version " + version);
        }
    }

    /**
     * String overload: "10" parses to 10 and returns the version 10 format. Non-numeric text or
     * null throws NumberFormatException before the switch is reached.
     */
    public static XPlaneFormat forVersion(final String version) {
        return forVersion(Integer.parseInt(version));
    }
}
