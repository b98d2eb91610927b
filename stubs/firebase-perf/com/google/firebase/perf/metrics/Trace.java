// Stand-in for Firebase Performance Monitoring's Trace (the served firebase-perf cannot be used here):
// only the members this app calls; it reports nowhere.
package com.google.firebase.perf.metrics;

public class Trace {

    private final String name;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
    }

    public void stop() {
    }
}
