package com.lanlaza.nexplayerengine;

/* Stand-in for the NexPlayer SDK (com.lanlaza.nexplayerengine), which cannot be had: a data record the engine reports; the stand-in never sends one. */
public class NexDateRangeData {
}
