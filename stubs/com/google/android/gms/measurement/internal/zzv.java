// Stand-in for the measurement SDK's conditional user property parcel (measurement service not served).
package com.google.android.gms.measurement.internal;

import pure.ConditionalPropertyCreator;

public final class zzv {
    public static final ConditionalPropertyCreator CREATOR = new ConditionalPropertyCreator();

    public final String appId;
    public final String origin;
    public final zzkl property;
    public final long creationTimestamp;
    public final boolean active;
    public final String triggerEventName;
    public final zzan timedOutEvent;
    public final long triggerTimeout;
    public final zzan triggeredEvent;
    public final long timeToLive;
    public final zzan expiredEvent;

    public zzv(String appId, String origin, zzkl property, long creationTimestamp, boolean active,
            String triggerEventName, zzan timedOutEvent, long triggerTimeout, zzan triggeredEvent, long timeToLive,
            zzan expiredEvent) {
        this.appId = appId;
        this.origin = origin;
        this.property = property;
        this.creationTimestamp = creationTimestamp;
        this.active = active;
        this.triggerEventName = triggerEventName;
        this.timedOutEvent = timedOutEvent;
        this.triggerTimeout = triggerTimeout;
        this.triggeredEvent = triggeredEvent;
        this.timeToLive = timeToLive;
        this.expiredEvent = expiredEvent;
    }
}
