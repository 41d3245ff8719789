/*
 * Declares typed accessors over stored settings, each bound to a storage key by a KeyedPreference
 * annotation. A getter and a setter that share a key read and write the same value, and some
 * getters also carry a DefaultResource string id.
 */
package com.pelvivex.xplanegps.prefs;

import com.pelvivex.xplanegps.R;

import d.b.a.b.listener.DefaultResource;
import d.b.a.b.listener.KeyedPreference;

public interface Preferences {
    @KeyedPreference(key = "autoconfigure")
    boolean isAutoconfigure();

    @KeyedPreference(key = "enable_udp_forward")
    boolean isEnableUdpForward();

    @KeyedPreference(key = "broadcast_subnet")
    boolean isBroadcastSubnet();

    @KeyedPreference(key = "easy_vfr")
    boolean isEasyVfr();

    /**
     * Setter for the same broadcast_subnet key that isBroadcastSubnet reads.
     */
    @KeyedPreference(key = "broadcast_subnet")
    void setBroadcastSubnet(boolean value);

    /**
     * sim_address and forward_address share one DefaultResource id,
     * R.string.simulator_address_default.
     */
    @DefaultResource(id = R.string.simulator_address_default)
    @KeyedPreference(key = "sim_address")
    String getSimAddress();

    @KeyedPreference(key = "sim_address")
    void setSimAddress(String value);

    @KeyedPreference(key = "tab_tag")
    void setTabTag(String value);

    /**
     * port is kept as a String, matching XPlaneFormat.createDestination, which also takes the port
     * as text.
     */
    @DefaultResource(id = R.string.port)
    @KeyedPreference(key = "port")
    String getPort();

    @KeyedPreference(key = "port")
    void setPort(String value);

    @DefaultResource(id = R.string.simulator_address_default)
    @KeyedPreference(key = "forward_address")
    String getForwardAddress();

    @KeyedPreference(key = "forward_address")
    void setForwardAddress(String value);

    @KeyedPreference(key = "xplane_version")
    String getXplaneVersion();

    @KeyedPreference(key = "xplane_version")
    void setXplaneVersion(String value);

    @KeyedPreference(key = "tab_tag")
    String getTabTag();
}
