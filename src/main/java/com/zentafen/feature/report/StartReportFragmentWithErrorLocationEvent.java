/*
 * Event type carrying no data; its class alone is the signal.
 */
package com.zentafen.feature.report;

public class StartReportFragmentWithErrorLocationEvent
{
}
