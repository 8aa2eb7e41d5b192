/*
 * Pairs an app server's host with its own copy of the tags given at construction.
 */
package com.cisco.veop.sf_sdk.appserver.api;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The household's app servers; the one tagged "homeBase" is the home network's.
 */
public class AppServerList {

    public static class AppServer {
        public String host;
        private final List<String> tags = new ArrayList<String>();

        public AppServer(String host, Collection<String> tags) {
            this.host = host;
            this.tags.addAll(tags);
        }

        public Collection<String> getTags() {
            // Returns the live list, not a copy, so changes made through it change this server's
            // tags.
            return tags;
        }
    }
}
