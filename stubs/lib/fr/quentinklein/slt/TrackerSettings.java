// Small replacement for quentinklein's simple-location-tracker, which is not served by any
// registry: which providers to use, and how often they report.
package fr.quentinklein.slt;

public class TrackerSettings {

    /** By default every provider is used and each reports as often as it can. */
    private boolean useGPS = true;
    private boolean useNetwork = true;
    private boolean usePassive = true;
    private long timeBetweenUpdates = 0;
    private float metersBetweenUpdates = 0;

    public TrackerSettings setUseGPS(boolean useGPS) {
        this.useGPS = useGPS;
        return this;
    }

    public TrackerSettings setUseNetwork(boolean useNetwork) {
        this.useNetwork = useNetwork;
        return this;
    }

    public TrackerSettings setUsePassive(boolean usePassive) {
        this.usePassive = usePassive;
        return this;
    }

    /** In milliseconds. */
    public TrackerSettings setTimeBetweenUpdates(long timeBetweenUpdates) {
        this.timeBetweenUpdates = timeBetweenUpdates;
        return this;
    }

    public TrackerSettings setMetersBetweenUpdates(float metersBetweenUpdates) {
        this.metersBetweenUpdates = metersBetweenUpdates;
        return this;
    }

    boolean useGPS() {
        return useGPS;
    }

    boolean useNetwork() {
        return useNetwork;
    }

    boolean usePassive() {
        return usePassive;
    }

    long timeBetweenUpdates() {
        return timeBetweenUpdates;
    }

    float metersBetweenUpdates() {
        return metersBetweenUpdates;
    }
}
