/*
 * A plain serializable value of one public flag, with no pooling, parsing or equality of its own.
 */
package com.cisco.veop.sf_sdk.dm;

import java.io.Serializable;

/**
 * A content advisory of an event: its flag ("V" violence, "L" language, ...).
 */
public class DmContentAdvisory implements Serializable
{

    private static final long serialVersionUID = 1L;

    public String advisoryFlag;
}
