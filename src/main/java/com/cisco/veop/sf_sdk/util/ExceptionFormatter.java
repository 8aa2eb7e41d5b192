/*
 * Renders an exception's message, stack trace and causes to a string by printing them into an
 * in-memory writer.
 */
package com.cisco.veop.sf_sdk.util;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Turns an exception into text with its stack trace.
 */
public class ExceptionFormatter
{

    public static String format(Exception e)
    {
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
