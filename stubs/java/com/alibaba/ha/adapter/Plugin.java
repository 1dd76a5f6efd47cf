// Plain stand-in for the AliHA SDK (called members only): plugins that can be added.
package com.alibaba.ha.adapter;

public enum Plugin {
    crashreporter
}
