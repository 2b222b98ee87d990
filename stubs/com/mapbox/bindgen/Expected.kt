// Stand-in for the Mapbox Maps SDK for Android (not served): only the types and members that the
// app's Java callable wrappers implement or name. Nothing is rendered.
package com.mapbox.bindgen

/** A value or an error, as the SDK's native calls return them. */
class Expected
