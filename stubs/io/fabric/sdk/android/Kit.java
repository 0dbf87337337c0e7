// Stand-in for io.fabric.sdk.android.Kit (Fabric SDK, not served here): the base type of what
// Fabric.with starts.
package io.fabric.sdk.android;

public abstract class Kit<Result> {
}
