// Stand-in for the Minew BeaconPlus SDK (not served; a BLE device SDK): only the types and members
// that the app's Java callable wrappers implement or name.
package com.minew.beaconplus.sdk.exception

class MTException(message: String?) : Exception(message)
