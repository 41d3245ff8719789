package com.pelvivex.xplanegps.prefs;

import com.pelvivex.xplanegps.R;

import d.b.a.b.listener.b_2;
import d.b.a.b.listener.d_2;

public interface Preferences {
    /**
     * A getter and its setter must use exactly the same key string, as with broadcast_subnet,
     * sim_address, port, xplane_version and tab_tag.
     */
    @d_2(a = "autoconfigure")
    boolean isAutoconfigure();

    @d_2(a = "enable_udp_forward")
    boolean isEnableUdpForward();

    @d_2(a = "broadcast_subnet")
    boolean isBroadcastSubnet();

    @d_2(a = "easy_vfr")
    boolean isEasyVfr();

    @d_2(a = "broadcast_subnet")
    void setBroadcastSubnet(boolean value);

    @b_2(a = R.string.simulator_address_default)
    @d_2(a = "sim_address")
    String getSimAddress();

    @d_2(a = "sim_address")
    void setSimAddress(String value);

    @d_2(a = "tab_tag")
    void setTabTag(String value);

    @b_2(a = R.string.port)
    @d_2(a = "port")
    String getPort();

    @d_2(a = "port")
    void setPort(String value);

    /**
     * Shares the simulator address resource with getSimAddress.
     */
    @b_2(a = R.string.simulator_address_default)
    @d_2(a = "forward_address")
    String getForwardAddress();

    @d_2(a = "forward_address")
    void setForwardAddress(String value);

    @d_2(a = "xplane_version")
    String getXplaneVersion();

    @d_2(a = "xplane_version")
    void setXplaneVersion(String value);

    @d_2(a = "tab_tag")
    String getTabTag();
}
