// Stand-in for the ironSource ad SDK's error type (see IronSource.java one folder up).
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
}
