/*
 * Decides whether a client version meets the least version a server allows, comparing dotted
 * versions part by part. A subclass supplies fetchMinVersion, and a Parser such as DefaultParser
 * turns a server response into a VersionInfo. checkVersion runs the fetch and the comparison
 * inside an AsyncExecutor task and calls the listener from that same task.
 */
package com.cisco.veop.sf_sdk.util;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.io.InputStream;

/**
 * Checks the client's version against the least version a server allows. Subclasses fetch that
 * version; the check runs on a worker thread and reports to a listener.
 */
public abstract class VersionChecker
{

    public enum FailureReason
    {
        NETWORK_FAILURE, NO_REMOTE_VERSION
    }

    public interface Listener
    {

        /**
         * ok: the client may run. A refused client gets (false, null); a check that could not be
         * made gets (false, its failure).
         */
        void onVersionCheckResult(boolean ok, VersionCheckException e);
    }

    public interface Parser
    {

        VersionInfo parse(InputStream in) throws Exception;
    }

    /**
     * A dotted version such as "5.2.0"; each part is compared by its leading digits, a missing
     * part counts as 0.
     */
    public static class VersionInfo implements Comparable<VersionInfo>
    {

        public final String version;

        public VersionInfo(String version)
        {
            this.version = version;
        }

        @Override
        public int compareTo(VersionInfo other)
        {
            String[] a = version.split("\\.");
            String[] b = other.version.split("\\.");
            for (int i = 0; i < Math.max(a.length, b.length); i++)
            {
                // Parts compare as numbers, so 5.10 is newer than 5.9, and 5.2 equals 5.2.0
                // because the missing part counts as 0.
                int diff = Long.compare(part(a, i), part(b, i));
                if (diff != 0)
                {
                    return diff;
                }
            }
            return 0;
        }

        private static long part(String[] parts, int i)
        {
            // Keeps only the leading digits: 2-beta gives 2, and a part that starts with no digit
            // gives 0.
            String digits = (i < parts.length) ? parts[i].trim().replaceFirst("\\D.*", "") : "";
            return digits.isEmpty() ? 0 : Long.parseLong(digits);
        }
    }

    /**
     * Reads {"minAllowedVersion":"5.2.0"}.
     */
    public static class DefaultParser implements Parser
    {

        @Override
        public VersionInfo parse(InputStream in) throws IOException
        {
            JsonNode node = JsonFactoryHolder.getObjectMapper().readTree(in);
            // path returns a missing node instead of null, and asText(null) then gives null, so an
            // absent field reaches the check below.
            String version = (node == null) ? null : node.path("minAllowedVersion").asText(null);
            if (version == null || version.isEmpty())
            {
                throw new IOException("no minAllowedVersion");
            }
            return new VersionInfo(version);
        }
    }

    @SuppressWarnings("serial")
    public static class VersionCheckException extends Exception
    {

        public final FailureReason reason;

        public VersionCheckException(FailureReason reason, Exception cause)
        {
            // The message is the reason's name, such as NO_REMOTE_VERSION.
            super(reason.name(), cause);
            this.reason = reason;
        }
    }

    protected Parser parser;
    protected VersionInfo remoteVersion;

    public void setParser(Parser parser)
    {
        this.parser = parser;
    }

    public void checkVersion(final Listener listener, final String clientVersion)
    {
        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask()
        {
            @Override
            public void execute()
            {
                boolean ok = false;
                VersionCheckException error = null;
                try
                {
                    // A VersionCheckException thrown here keeps its own reason; the next catch
                    // wraps only other exceptions.
                    VersionInfo minVersion = fetchMinVersion(clientVersion);
                    if (minVersion == null)
                    {
                        throw new VersionCheckException(FailureReason.NO_REMOTE_VERSION, null);
                    }
                    // Equal versions pass, since compareTo gives 0.
                    ok = new VersionInfo(clientVersion).compareTo(minVersion) >= 0;
                }
                catch (VersionCheckException e)
                {
                    error = e;
                }
                catch (Exception e)
                {
                    // Every other failure, network or not, such as a parser's IOException, is
                    // reported as NETWORK_FAILURE with the exception as cause.
                    error = new VersionCheckException(FailureReason.NETWORK_FAILURE, e);
                }
                // With no listener the result is dropped; ok stays false whenever error is set.
                if (listener != null)
                {
                    listener.onVersionCheckResult(ok, error);
                }
            }
        });
    }

    /**
     * The least version the server allows, or null if none came.
     */
    protected abstract VersionInfo fetchMinVersion(String clientVersion) throws Exception;
}
