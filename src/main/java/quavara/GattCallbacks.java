/*
 * Receives Android GATT client events and hands every one to managed Bluetooth LE code. Each
 * public override of BluetoothGattCallback only forwards its arguments to a private native method
 * with the same name prefixed n_, which the class initializer binds through the method table. No
 * state is kept on the Java side apart from the reference list used by the runtime's
 * garbage-collection bridge. Three events come in two overloads, one of which carries the value as
 * a byte array; both forms are bound separately, so the managed side sees whichever one the
 * platform invokes.
 */
package quavara;

public class GattCallbacks
	extends android.bluetooth.BluetoothGattCallback
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		// There are thirteen entries, one per override below. Overloads share a Java name and are
		// told apart only by their JNI signatures, e.g. ...;I)V versus ...;[BI)V for the two
		// onCharacteristicRead forms.
		__md_methods = 
			"n_onCharacteristicRead:(Landroid/bluetooth/BluetoothGatt;Landroid/bluetooth/Bluet" +
			"oothGattCharacteristic;I)V:GetOnCharacteristicRead_Landroid_bluetooth_BluetoothGa" +
			"tt_Landroid_bluetooth_BluetoothGattCharacteristic_IHandler\n" +
			"n_onCharacteristicRead:(Landroid/bluetooth/BluetoothGatt;Landroid/bluetooth/Bluet" +
			"oothGattCharacteristic;[BI)V:GetOnCharacteristicRead_Landroid_bluetooth_Bluetooth" +
			"Gatt_Landroid_bluetooth_BluetoothGattCharacteristic_arrayBIHandler\n" +
			"n_onCharacteristicWrite:(Landroid/bluetooth/BluetoothGatt;Landroid/bluetooth/Blue" +
			"toothGattCharacteristic;I)V:GetOnCharacteristicWrite_Landroid_bluetooth_Bluetooth" +
			"Gatt_Landroid_bluetooth_BluetoothGattCharacteristic_IHandler\n" +
			"n_onCharacteristicChanged:(Landroid/bluetooth/BluetoothGatt;Landroid/bluetooth/Bl" +
			"uetoothGattCharacteristic;)V:GetOnCharacteristicChanged_Landroid_bluetooth_Blueto" +
			"othGatt_Landroid_bluetooth_BluetoothGattCharacteristic_Handler\n" +
			"n_onCharacteristicChanged:(Landroid/bluetooth/BluetoothGatt;Landroid/bluetooth/Bl" +
			"uetoothGattCharacteristic;[B)V:GetOnCharacteristicChanged_Landroid_bluetooth_Blue" +
			"toothGatt_Landroid_bluetooth_BluetoothGattCharacteristic_arrayBHandler\n" +
			"n_onDescriptorRead:(Landroid/bluetooth/BluetoothGatt;Landroid/bluetooth/Bluetooth" +
			"GattDescriptor;I)V:GetOnDescriptorRead_Landroid_bluetooth_BluetoothGatt_Landroid_" +
			"bluetooth_BluetoothGattDescriptor_IHandler\n" +
			"n_onDescriptorRead:(Landroid/bluetooth/BluetoothGatt;Landroid/bluetooth/Bluetooth" +
			"GattDescriptor;I[B)V:GetOnDescriptorRead_Landroid_bluetooth_BluetoothGatt_Landroi" +
			"d_bluetooth_BluetoothGattDescriptor_IarrayBHandler\n" +
			"n_onDescriptorWrite:(Landroid/bluetooth/BluetoothGatt;Landroid/bluetooth/Bluetoot" +
			"hGattDescriptor;I)V:GetOnDescriptorWrite_Landroid_bluetooth_BluetoothGatt_Landroi" +
			"d_bluetooth_BluetoothGattDescriptor_IHandler\n" +
			"n_onMtuChanged:(Landroid/bluetooth/BluetoothGatt;II)V:GetOnMtuChanged_Landroid_bl" +
			"uetooth_BluetoothGatt_IIHandler\n" +
			"n_onReadRemoteRssi:(Landroid/bluetooth/BluetoothGatt;II)V:GetOnReadRemoteRssi_Lan" +
			"droid_bluetooth_BluetoothGatt_IIHandler\n" +
			"n_onReliableWriteCompleted:(Landroid/bluetooth/BluetoothGatt;I)V:GetOnReliableWri" +
			"teCompleted_Landroid_bluetooth_BluetoothGatt_IHandler\n" +
			"n_onServicesDiscovered:(Landroid/bluetooth/BluetoothGatt;I)V:GetOnServicesDiscove" +
			"red_Landroid_bluetooth_BluetoothGatt_IHandler\n" +
			"n_onConnectionStateChange:(Landroid/bluetooth/BluetoothGatt;II)V:GetOnConnectionS" +
			"tateChange_Landroid_bluetooth_BluetoothGatt_IIHandler\n" +
			"";
		// Binds this Java peer and its native methods to the managed type
		mono.android.Runtime.register ("Shiny.BluetoothLE.Internals.GattCallbacks, Shiny.BluetoothLE", GattCallbacks.class, __md_methods);
	}


	public GattCallbacks ()
	{
		super ();
		// Only create the managed instance when not constructed through a subclass
		if (getClass () == GattCallbacks.class) {
			// An empty type list selects the managed parameterless constructor, matching this Java
			// one.
			mono.android.TypeManager.Activate ("Shiny.BluetoothLE.Internals.GattCallbacks, Shiny.BluetoothLE", "", this, new java.lang.Object[] {  });
		}
	}


	public void onCharacteristicRead (android.bluetooth.BluetoothGatt gatt, android.bluetooth.BluetoothGattCharacteristic characteristic, int status)
	{
		// status is passed on unchanged; BluetoothGatt.GATT_SUCCESS (0) marks a successful read,
		// and any other value marks a failure.
		n_onCharacteristicRead (gatt, characteristic, status);
	}

	private native void n_onCharacteristicRead (android.bluetooth.BluetoothGatt gatt, android.bluetooth.BluetoothGattCharacteristic characteristic, int status);


	public void onCharacteristicRead (android.bluetooth.BluetoothGatt gatt, android.bluetooth.BluetoothGattCharacteristic characteristic, byte[] value, int status)
	{
		// Here the value bytes arrive as their own argument ahead of status. This Java parameter
		// order must stay as in the table entry ([BI) for the native binding to resolve.
		n_onCharacteristicRead (gatt, characteristic, value, status);
	}

	private native void n_onCharacteristicRead (android.bluetooth.BluetoothGatt gatt, android.bluetooth.BluetoothGattCharacteristic characteristic, byte[] value, int status);


	public void onCharacteristicWrite (android.bluetooth.BluetoothGatt gatt, android.bluetooth.BluetoothGattCharacteristic characteristic, int status)
	{
		n_onCharacteristicWrite (gatt, characteristic, status);
	}

	private native void n_onCharacteristicWrite (android.bluetooth.BluetoothGatt gatt, android.bluetooth.BluetoothGattCharacteristic characteristic, int status);


	public void onCharacteristicChanged (android.bluetooth.BluetoothGatt gatt, android.bluetooth.BluetoothGattCharacteristic characteristic)
	{
		n_onCharacteristicChanged (gatt, characteristic);
	}

	private native void n_onCharacteristicChanged (android.bluetooth.BluetoothGatt gatt, android.bluetooth.BluetoothGattCharacteristic characteristic);


	public void onCharacteristicChanged (android.bluetooth.BluetoothGatt gatt, android.bluetooth.BluetoothGattCharacteristic characteristic, byte[] value)
	{
		// This notification or indication variant receives the new value directly and, unlike the
		// reads, carries no status.
		n_onCharacteristicChanged (gatt, characteristic, value);
	}

	private native void n_onCharacteristicChanged (android.bluetooth.BluetoothGatt gatt, android.bluetooth.BluetoothGattCharacteristic characteristic, byte[] value);


	public void onDescriptorRead (android.bluetooth.BluetoothGatt gatt, android.bluetooth.BluetoothGattDescriptor descriptor, int status)
	{
		n_onDescriptorRead (gatt, descriptor, status);
	}

	private native void n_onDescriptorRead (android.bluetooth.BluetoothGatt gatt, android.bluetooth.BluetoothGattDescriptor descriptor, int status);


	public void onDescriptorRead (android.bluetooth.BluetoothGatt gatt, android.bluetooth.BluetoothGattDescriptor descriptor, int status, byte[] value)
	{
		// Unlike the characteristic read, the descriptor read puts status before the byte array,
		// matching the I[B entry in the table; swapping them would break the binding.
		n_onDescriptorRead (gatt, descriptor, status, value);
	}

	private native void n_onDescriptorRead (android.bluetooth.BluetoothGatt gatt, android.bluetooth.BluetoothGattDescriptor descriptor, int status, byte[] value);


	public void onDescriptorWrite (android.bluetooth.BluetoothGatt gatt, android.bluetooth.BluetoothGattDescriptor descriptor, int status)
	{
		n_onDescriptorWrite (gatt, descriptor, status);
	}

	private native void n_onDescriptorWrite (android.bluetooth.BluetoothGatt gatt, android.bluetooth.BluetoothGattDescriptor descriptor, int status);


	public void onMtuChanged (android.bluetooth.BluetoothGatt gatt, int mtu, int status)
	{
		// mtu is the negotiated size in bytes, reported together with status after a request to
		// change it.
		n_onMtuChanged (gatt, mtu, status);
	}

	private native void n_onMtuChanged (android.bluetooth.BluetoothGatt gatt, int mtu, int status);


	public void onReadRemoteRssi (android.bluetooth.BluetoothGatt gatt, int rssi, int status)
	{
		// rssi is the signal strength in dBm returned for a read request.
		n_onReadRemoteRssi (gatt, rssi, status);
	}

	private native void n_onReadRemoteRssi (android.bluetooth.BluetoothGatt gatt, int rssi, int status);


	public void onReliableWriteCompleted (android.bluetooth.BluetoothGatt gatt, int status)
	{
		n_onReliableWriteCompleted (gatt, status);
	}

	private native void n_onReliableWriteCompleted (android.bluetooth.BluetoothGatt gatt, int status);


	public void onServicesDiscovered (android.bluetooth.BluetoothGatt gatt, int status)
	{
		// Called when discovery finishes; with status GATT_SUCCESS the discovered services can
		// then be queried from gatt.
		n_onServicesDiscovered (gatt, status);
	}

	private native void n_onServicesDiscovered (android.bluetooth.BluetoothGatt gatt, int status);


	public void onConnectionStateChange (android.bluetooth.BluetoothGatt gatt, int status, int newState)
	{
		// status reports the outcome of the operation, and newState gives the resulting profile
		// state, such as BluetoothProfile.STATE_CONNECTED (2) or STATE_DISCONNECTED (0). Both go
		// to managed code unchanged.
		n_onConnectionStateChange (gatt, status, newState);
	}

	private native void n_onConnectionStateChange (android.bluetooth.BluetoothGatt gatt, int status, int newState);

	private java.util.ArrayList refList;
	/**
	 * Keeps objects reachable from this callback on the Java heap for as long as the managed side
	 * needs them. The list is allocated on first use, and monodroidClearReferences only empties
	 * it; it is never dropped.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
