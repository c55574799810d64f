package app.strings;

import app.report.EventBuilder;

/**
 * 同 {@link EventBuilder}
 */
public class Telemetry extends EventBuilder {
}
