// Plain stand-in for the AliHA crash-report SDK (called members only): plugins and start are accepted, nothing is reported.
package com.alibaba.ha.adapter;

public class AliHaAdapter {
    private static final AliHaAdapter INSTANCE = new AliHaAdapter();

    public static AliHaAdapter getInstance() {
        return INSTANCE;
    }

    public void addPlugin(Plugin plugin) {
    }

    public void start(AliHaConfig config) {
    }
}
