// Stand-in for the Minew BeaconPlus SDK (not served; a BLE device SDK): only the types and members
// that the app's Java callable wrappers implement or name.
package com.minew.beaconplus.sdk.interfaces

import android.bluetooth.BluetoothDevice
import com.minew.beaconplus.sdk.enums.BluetoothState
import com.minew.beaconplus.sdk.enums.ConnectionStatus
import com.minew.beaconplus.sdk.enums.OTAState
import com.minew.beaconplus.sdk.exception.MTException
import com.minew.beaconplus.sdk.model.SensorHTModel

interface MTCentralManagerListener {
    fun onScanedPeripheral(peripherals: List<*>)
}

interface GetPasswordListener {
    fun getPassword(password: String)
}

interface ConnectionStatueListener {
    fun onUpdateConnectionStatus(status: ConnectionStatus, passwordListener: GetPasswordListener?)

    fun onError(exception: MTException)
}

interface MTCOperationCallback {
    fun onOperation(success: Boolean, exception: MTException?)
}

interface MtConnectionHandlerListener {
    fun onReceiveData(data: ByteArray)

    fun onWriteData(success: Boolean)
}

interface MtDfuListener {
    fun onOTAStateChanged(state: OTAState)

    fun onProgressChanged(progress: Int)

    fun onError(exception: MTException)
}

interface OnBluetoothStateChangedListener {
    fun onStateChanged(state: BluetoothState)
}

interface ReadHistoricalDataListener {
    fun onReceiveHistoricalData(data: SensorHTModel)

    fun onNoHistoricalData()
}

interface ScanResultListener {
    fun onScanResult(device: BluetoothDevice, rssi: Int, scanRecord: ByteArray)
}

interface SetTriggerListener {
    fun onSetTrigger(success: Boolean, exception: MTException?)
}

interface WriteOTAListener {
    fun onWriteOTA(success: Boolean)
}
