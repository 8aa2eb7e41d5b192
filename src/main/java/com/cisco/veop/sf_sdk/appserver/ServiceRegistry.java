/*
 * Keeps two per-service counters under one lock: the index of the base URL in use and the number
 * of failures in a row. getService reads the configured list on each call and picks by the index,
 * so a change to AppConfig's list takes effect on the next lookup. reportFailure counts failures
 * and moves the index, and reportSuccess clears the count. Reports are matched to a service by the
 * entry's name only.
 */
package com.cisco.veop.sf_sdk.appserver;

import com.cisco.veop.client.AppConfig;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Where the app finds its named services (requests to https://<Service>/...): the base URLs that
 * AppConfig.serviceEndpoints lists for the name, one in use at a time; a service it does not list
 * is served by the app server. A failure reported on a service moves it to its next base URL
 * until each has failed once in a row.
 */
public class ServiceRegistry
{

    public static class ServiceEntry
    {
        public final String name;
        public final String baseUrl;

        ServiceEntry(String name, String baseUrl)
        {
            this.name = name;
            this.baseUrl = baseUrl;
        }
    }

    private static final ServiceRegistry instance = new ServiceRegistry();

    // service name -> index of the base URL in use
    private final Map<String, Integer> current = new HashMap<>();
    // service name -> failures in a row
    private final Map<String, Integer> failures = new HashMap<>();

    public static ServiceRegistry getInstance()
    {
        return instance;
    }

    public synchronized ServiceEntry getService(String name)
    {
        List<String> endpoints = AppConfig.serviceEndpoints.get(name);
        if (endpoints == null || endpoints.isEmpty())
        {
            return new ServiceEntry(name, AppConfig.appServerBaseUrl);
        }
        // The index is taken modulo the list size, so it stays in range even if the list got
        // shorter. A service that never failed uses its first URL.
        return new ServiceEntry(name, endpoints.get(current.getOrDefault(name, 0) % endpoints.size()));
    }

    public synchronized void reportSuccess(ServiceEntry entry)
    {
        // Only the failure run is reset; the service stays on the URL it moved to.
        failures.remove(entry.name);
    }

    /**
     * @return true if the service moved to another base URL, so the request may be retried.
     */
    public synchronized boolean reportFailure(ServiceEntry entry, IOException e)
    {
        List<String> endpoints = AppConfig.serviceEndpoints.get(entry.name);
        int failed = failures.getOrDefault(entry.name, 0) + 1;
        // With three URLs starting at index 0, the first failure counts 1 and moves to index 1
        // (true), and the second counts 2 and moves to 2 (true). The third counts 3, which reaches
        // the list size, so the count is cleared, the index stays at 2 and false is returned. With
        // one URL, an empty list or no list, every failure returns false at once.
        if (endpoints == null || failed >= endpoints.size())
        {
            failures.remove(entry.name);
            return false;
        }
        failures.put(entry.name, failed);
        // Wraps around, so after the last URL the next move goes back to the first.
        current.put(entry.name, (current.getOrDefault(entry.name, 0) + 1) % endpoints.size());
        return true;
    }
}
