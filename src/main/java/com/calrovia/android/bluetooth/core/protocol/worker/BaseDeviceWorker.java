/*
 * Runs one Bluetooth LE connection on its own handler thread. connectWithAddress starts the
 * connection, and gattListener moves the stack's callbacks onto that thread, where the
 * subclass-supplied listener sees each result. GATT operations wait in gattEventQueue.
 * handleNextBluetoothGattEvent starts one at a time and records it as inFlightEvent; its callback,
 * through completeEvent, or the operation timeout clears that mark, and the next operation then
 * starts. Writes are first queued as 20-byte chunks and started later, either by
 * writeCommandToDevice or by the caller. The protocol flow is a separate queue of ProtocolMessage
 * steps that subclasses advance with getNextWorkingflow.
 */
package com.calrovia.android.bluetooth.core.protocol.worker;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.calrovia.android.bluetooth.core.OnDeviceReadListener;
import com.calrovia.android.bluetooth.core.bean.LsDeviceInfo;
import com.calrovia.android.bluetooth.core.bean.constant.CharacteristicStatus;
import com.calrovia.android.bluetooth.core.bean.constant.DeviceConnectState;
import com.calrovia.android.bluetooth.core.bean.constant.DeviceRegisterState;
import com.calrovia.android.bluetooth.core.bean.constant.DeviceUpgradeStatus;
import com.calrovia.android.bluetooth.core.bean.constant.DisconnectStatus;
import com.calrovia.android.bluetooth.core.bean.constant.ErrorCode;
import com.calrovia.android.bluetooth.core.bean.constant.GattServiceType;
import com.calrovia.android.bluetooth.core.bean.constant.PacketProfile;
import com.calrovia.android.bluetooth.core.bean.constant.PairedConfirmState;
import com.calrovia.android.bluetooth.core.business.BaseListener;
import com.calrovia.android.bluetooth.core.business.BusinessCentreStatus;
import com.calrovia.android.bluetooth.core.business.IPackagePushListener;
import com.calrovia.android.bluetooth.core.business.log.BaseDebugLogger;
import com.calrovia.android.bluetooth.core.business.push.PushCentre;
import com.calrovia.android.bluetooth.core.business.push.msg.BasePushMessage;
import com.calrovia.android.bluetooth.core.protocol.IDeviceServiceProfiles;
import com.calrovia.android.bluetooth.core.protocol.frame.ResponsePacket;
import com.calrovia.android.bluetooth.core.protocol.frame.ResponseType;
import com.calrovia.android.bluetooth.core.protocol.parser.BaseProtocolParser;
import com.calrovia.android.bluetooth.core.protocol.stack.ProtocolMessage;
import com.calrovia.android.bluetooth.core.protocol.stack.ProtocolWorkflow;
import com.calrovia.android.bluetooth.core.system.SystemBluetoothlayer;
import com.calrovia.android.bluetooth.core.system.connect.OnBluetoothGattListener;
import com.calrovia.android.bluetooth.core.system.gatt.common.BluetoothGattMessage;
import com.calrovia.android.bluetooth.core.system.gatt.common.DeviceConnectInfo;
import com.calrovia.android.bluetooth.core.system.gatt.common.LSDeviceGattService;
import com.calrovia.android.bluetooth.core.tools.DataFormatUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

/**
 * The GATT engine under every device worker: one connection, its own thread, the protocol flow
 * (a queue of ProtocolMessage steps) and a queue of GATT operations run one at a time — reads,
 * notification switches and writes cut into 20-byte chunks. Events go to the worker's
 * IBaseDeviceWorkerListener on the worker thread.
 */
public abstract class BaseDeviceWorker extends BaseDebugLogger implements IBaseDeviceWorker {
    /**
     * Largest payload for one characteristic write; addResponsePacketWithBytes cuts data at this
     * size, so 45 bytes become chunks of 20, 20 and 5.
     */
    protected static final int MAX_WRITE_LENGTH = 20;
    /**
     * Milliseconds a started GATT operation may take before operationTimeoutRunnable claims it.
     */
    protected static final long OPERATION_TIMEOUT = 5000L;
    /**
     * Milliseconds initConnectionTimeout waits before postConnectionTimeoutMessage runs.
     */
    protected static final long CONNECTION_TIMEOUT = 30000L;

    protected Context appContext;
    /**
     * Set only by the constructor in this class and used to name the worker thread; mDeviceAddress
     * follows initialize and each connect instead.
     */
    protected String sourceMacAddress;
    protected String mDeviceAddress;
    protected LsDeviceInfo mDeviceInfo;
    protected volatile DeviceConnectState mDeviceConnectState = DeviceConnectState.UNKNOWN;
    protected BusinessCentreStatus mWorkingStatus = BusinessCentreStatus.FREE;
    protected GattServiceType enableGattService = GattServiceType.ALL;

    protected HandlerThread mWorkerHandlerThread;
    protected Handler mWorkerHandler;

    /**
     * Remaining flow steps; connectWithAddress drops a leading CONNECT_DEVICE step, and
     * getNextWorkingflow polls the rest one at a time.
     */
    protected Queue<ProtocolMessage> currentProtocolMessageQueue;
    protected ProtocolMessage currentProtocolMessage;
    protected ProtocolWorkflow currentWorkingflow;
    protected String currentCmdVersion;
    protected BaseProtocolParser mDataDataPackageHandler;
    protected LSDeviceGattService mDeviceGattService;

    protected boolean isSetNotifyDone;
    protected boolean isRemoveReconnectTask;
    protected int reconnectCount;

    private IBaseDeviceWorkerListener workerListener;
    private BaseListener deviceProcessListener;
    private IPackagePushListener pushCentreCallback;
    /**
     * Null while there is no usable connection, which stops handleNextBluetoothGattEvent from
     * starting anything; set when a connect is requested and again on STATE_CONNECTED.
     */
    private volatile BluetoothGatt mBluetoothGatt;
    /**
     * True when the disconnect was asked for, so subclasses can tell it from a dropped link
     * through isProactiveDisconnect; reset on each connect.
     */
    private volatile boolean proactiveDisconnect;
    /**
     * Waiting GATT operations; this list is also the lock for inFlightEvent, and every access to
     * either goes through a synchronized block on it.
     */
    private final LinkedList<BluetoothGattMessage> gattEventQueue = new LinkedList<>();
    /**
     * The operation that was started but not yet answered; while it is non-null, no other
     * operation starts.
     */
    private BluetoothGattMessage inFlightEvent;

    protected final Runnable reconnectRunnable = new Runnable() {
        @Override
        public void run() {
            postDeviceReconnectMessage();
        }
    };

    private final Runnable connectionTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            postConnectionTimeoutMessage();
        }
    };

    /**
     * Posted OPERATION_TIMEOUT after an operation starts. It claims inFlightEvent under the lock,
     * so either this runnable or the operation's callback gets the event, never both.
     */
    private final Runnable operationTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            BluetoothGattMessage event;
            synchronized (gattEventQueue) {
                event = inFlightEvent;
                inFlightEvent = null;
            }
            // Null when the operation already finished or the queue was cleared first.
            if (event == null) {
                return;
            }
            switch (event.getAction()) {
                case READ_CHARACTERISTIC:
                    // Reads and notification switches go to the subclass hooks, and the queue is
                    // not advanced here for them.
                    postReadCharacteristicTimeout(event);
                    break;
                case ENABLE_CHARACTERISTIC:
                    postEnableCharacteristicTimeout(event);
                    break;
                case DISABLE_CHARACTERISTIC:
                    postDisableCharacteristicTimeout(event);
                    break;
                // Writes have no timeout hook, so the next queued operation starts at once.
                default:
                    handleNextBluetoothGattEvent();
                    break;
            }
        }
    };

    /**
     * Both addresses start equal; only mDeviceAddress is replaced later.
     */
    public BaseDeviceWorker(String macAddress) {
        this.sourceMacAddress = macAddress;
        this.mDeviceAddress = macAddress;
    }

    /**
     * Sets the address, info and context and makes sure the thread exists; it starts no
     * connection.
     */
    protected void initialize(String macAddress, LsDeviceInfo deviceInfo, Context context) {
        this.mDeviceAddress = macAddress;
        this.mDeviceInfo = deviceInfo;
        this.appContext = context;
        ensureWorkerHandler();
    }

    /**
     * Synchronized with clearWorkerHandler so a stop and a restart cannot interleave; the thread
     * is created only while none exists, and every Message posted to it goes to
     * parseHandlerMessage.
     */
    private synchronized void ensureWorkerHandler() {
        if (mWorkerHandlerThread == null) {
            mWorkerHandlerThread = new HandlerThread(getClass().getSimpleName() + "-" + sourceMacAddress);
            mWorkerHandlerThread.start();
            mWorkerHandler = new Handler(mWorkerHandlerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    parseHandlerMessage(msg);
                }
            };
        }
    }

    /**
     * Runs on the worker thread, always queued (as GATT events arrive from the stack, never
     * inside the call that caused them); inline only when the worker has no thread (anymore).
     */
    private void onWorker(Runnable runnable) {
        // Read once into a local because clearWorkerHandler may null the field from another
        // thread.
        Handler handler = mWorkerHandler;
        if (handler == null) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    // ------------------------------------------------------------------ what workers provide

    public abstract void connectDevice(String macAddress, Queue<ProtocolMessage> protocolStack, BusinessCentreStatus workingStatus);

    public abstract void connectBluetoothDevice(BluetoothDevice device, Queue<ProtocolMessage> protocolStack, boolean autoConnect,
                                                BusinessCentreStatus workingStatus);

    public abstract void disconnect();

    public abstract void onPushMessageNotify(BasePushMessage pushMessage);

    protected abstract void parseHandlerMessage(Message msg);

    protected abstract void postConnectionTimeoutMessage();

    protected abstract void postDeviceReconnectMessage();

    /**
     * Runs on the worker thread after inFlightEvent has been cleared; since the queue is not
     * advanced for reads and switches, the hook decides what follows.
     */
    protected abstract void postReadCharacteristicTimeout(BluetoothGattMessage gattMessage);

    protected abstract void postEnableCharacteristicTimeout(BluetoothGattMessage gattMessage);

    protected abstract void postDisableCharacteristicTimeout(BluetoothGattMessage gattMessage);

    public void writeCommandToDevice(byte[] command, UUID service, UUID characteristic) {
        // handleNextBluetoothGattEvent maps only write type 1 to no-response, so type 2 here is an
        // acknowledged write; unlike addResponsePacketWithBytes, this also starts the queue.
        addResponsePacketWithBytes(command, service, characteristic, 2, PacketProfile.UNKNOWN, ResponseType.UNKNOWN);
        handleNextBluetoothGattEvent();
    }

    public void readDeviceVoltage(OnDeviceReadListener listener) {
        // Default for workers without a voltage read: it reports the unsupported code in both code
        // arguments, with no device.
        listener.onDeviceVoltageValue(null, ErrorCode.DEVICE_UNSUPPORTED.getCode(), ErrorCode.DEVICE_UNSUPPORTED.getCode());
    }

    public void setPairingDeviceId(String deviceId, DeviceRegisterState state) {
    }

    public void setPairingConfirm(int userNumber, PairedConfirmState state) {
    }

    public void setUnbindState(boolean unbind) {
    }

    public DeviceUpgradeStatus getUpgradeStatus() {
        return DeviceUpgradeStatus.UNKNOWN;
    }

    @Override
    public String getSourceMacAddress() {
        return sourceMacAddress;
    }

    @Override
    public DeviceConnectState getDeviceConnectState() {
        return mDeviceConnectState;
    }

    public int getDeviceConnectCount() {
        return reconnectCount;
    }

    // ------------------------------------------------------------------ listeners

    public void setDeviceProcessListener(BaseListener listener) {
        this.deviceProcessListener = listener;
    }

    public BaseListener getDeviceProcessListener() {
        return deviceProcessListener;
    }

    public void setPushCentreCallback(IPackagePushListener callback) {
        this.pushCentreCallback = callback;
    }

    public IPackagePushListener getPushCentreCallback() {
        // Falls back to the PushCentre singleton's callback when none was set on this worker.
        return pushCentreCallback != null ? pushCentreCallback : PushCentre.getInstance().getPushCentreCallback();
    }

    protected void setDeviceConnectState(DeviceConnectState state) {
        this.mDeviceConnectState = state;
    }

    protected String getDeviceBroadcastId() {
        // Uses the address when no device info or broadcast ID is known.
        return mDeviceInfo != null && mDeviceInfo.getBroadcastID() != null ? mDeviceInfo.getBroadcastID() : mDeviceAddress;
    }

    protected String getCurrentStatus() {
        return "mac=" + mDeviceAddress + ", status=" + mWorkingStatus + ", flow=" + currentWorkingflow + ", state="
                + mDeviceConnectState;
    }

    // ------------------------------------------------------------------ protocol flow

    /** Takes the next step of the flow; null when the flow is done. */
    protected ProtocolWorkflow getNextWorkingflow() {
        // A null or empty queue ends the flow, and both currentProtocolMessage and
        // currentWorkingflow become null.
        Queue<ProtocolMessage> queue = currentProtocolMessageQueue;
        currentProtocolMessage = queue == null ? null : queue.poll();
        currentWorkingflow = currentProtocolMessage == null ? null : currentProtocolMessage.getOperatingDirective();
        return currentWorkingflow;
    }

    // ------------------------------------------------------------------ connection

    /**
     * Connects the device and starts the flow; events reach the listener on the worker thread.
     */
    protected void connectWithAddress(final String macAddress, Queue<ProtocolMessage> protocolStack,
                                      final IBaseDeviceWorkerListener listener, BusinessCentreStatus workingStatus) {
        // The thread may have been stopped by clearWorkerHandler, so it is created again before
        // anything is posted.
        ensureWorkerHandler();
        this.mDeviceAddress = macAddress;
        this.currentProtocolMessageQueue = protocolStack;
        this.currentProtocolMessage = null;
        this.currentWorkingflow = ProtocolWorkflow.CONNECT_DEVICE;
        this.workerListener = listener;
        this.mWorkingStatus = workingStatus;
        this.proactiveDisconnect = false;
        this.isRemoveReconnectTask = false;
        // Operations left from an earlier connection must not run on the new one.
        clearBluetoothGattEventQueue();
        // currentWorkingflow is already CONNECT_DEVICE, so a matching first step is removed from
        // the caller's queue to keep it from running twice.
        if (protocolStack != null && protocolStack.peek() != null
                && protocolStack.peek().getOperatingDirective() == ProtocolWorkflow.CONNECT_DEVICE) {
            protocolStack.poll();
        }
        // The connect itself runs on the worker thread; if no device can be created or the system
        // layer returns no gatt, the listener gets CONNECTED_FAILED.
        onWorker(new Runnable() {
            @Override
            public void run() {
                listener.onConnectionRequestNotify(macAddress);
                BluetoothDevice device = SystemBluetoothlayer.getInstance().createBluetoothDevice(macAddress);
                BluetoothGatt requested = device == null ? null : SystemBluetoothlayer.getInstance()
                        .connectBluetoothDevice(new DeviceConnectInfo(macAddress, device, false), gattListener);
                if (requested == null) {
                    listener.onConnectionStateChange(macAddress, DeviceConnectState.CONNECTED_FAILED);
                } else {
                    // kept while the connection is pending, so a disconnect before it comes up cancels it
                    mBluetoothGatt = requested;
                }
            }
        });
    }

    /**
     * Every stack callback here is handed to the worker thread, so the listener and the operation
     * queue are driven from one thread; status arguments are never examined.
     */
    private final OnBluetoothGattListener gattListener = new OnBluetoothGattListener() {
        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, int status, final int newState) {
            onWorker(new Runnable() {
                @Override
                public void run() {
                    IBaseDeviceWorkerListener listener = workerListener;
                    // States other than connected and disconnected are ignored.
                    if (newState == BluetoothProfile.STATE_CONNECTED) {
                        mBluetoothGatt = gatt;
                        if (listener != null) {
                            listener.onConnectionStateChange(mDeviceAddress, DeviceConnectState.CONNECTED_GATT);
                        }
                        // Service discovery starts right after CONNECTED_GATT is reported.
                        SystemBluetoothlayer.getInstance().discoverGattService(gatt, mDeviceAddress);
                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                        // The gatt is closed, but forgotten only if it is still the current one,
                        // so a late disconnect of an old connection does not clear a newer gatt;
                        // the queue is cleared and DISCONNECTED reported either way.
                        SystemBluetoothlayer.getInstance().closeBluetoothGatt(gatt, mDeviceAddress, gattListener);
                        if (mBluetoothGatt == gatt) {
                            mBluetoothGatt = null;
                        }
                        clearBluetoothGattEventQueue();
                        if (listener != null) {
                            listener.onConnectionStateChange(mDeviceAddress, DeviceConnectState.DISCONNECTED);
                        }
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, int status) {
            onWorker(new Runnable() {
                @Override
                public void run() {
                    // Reads, notification switches and writes look up their characteristics in
                    // this wrapper; until it exists they queue nothing.
                    mDeviceGattService = new LSDeviceGattService(gatt);
                    if (workerListener != null) {
                        workerListener.onServicesDiscover(mDeviceGattService);
                    }
                }
            });
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final byte[] value, int status) {
            // The value is cloned before it crosses to the worker thread, so later changes to the
            // stack's array do not reach the listener.
            final byte[] copy = value == null ? null : value.clone();
            onWorker(new Runnable() {
                @Override
                public void run() {
                    // Clears the in-flight mark and its timeout before the listener runs, so the
                    // listener may queue more work; READ_DONE follows only when no further read is
                    // waiting.
                    completeEvent();
                    UUID service = characteristic.getService().getUuid();
                    if (workerListener != null) {
                        workerListener.onCharacteristicRead(service, characteristic.getUuid(), copy);
                        if (!hasQueued(CharacteristicStatus.READ_CHARACTERISTIC)) {
                            workerListener.onCharacteristicStatusChange(CharacteristicStatus.READ_DONE, true, service, characteristic.getUuid());
                        }
                    }
                    handleNextBluetoothGattEvent();
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final byte[] value, int status) {
            final byte[] copy = value == null ? null : value.clone();
            onWorker(new Runnable() {
                @Override
                public void run() {
                    BluetoothGattMessage event = completeEvent();
                    // Each chunk gets its own callback, so a 45-byte packet reports three writes;
                    // the type comes from the finished chunk's packet, and UNKNOWN is used if the
                    // queue was cleared meanwhile.
                    ResponseType responseType = event != null && event.getDataPacket() != null
                            ? event.getDataPacket().getResponseType() : ResponseType.UNKNOWN;
                    if (workerListener != null) {
                        workerListener.onCharacteristicWrite(characteristic.getService().getUuid(), characteristic.getUuid(),
                                copy, responseType);
                    }
                    handleNextBluetoothGattEvent();
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, byte[] value) {
            final byte[] copy = value == null ? null : value.clone();
            Handler handler = mWorkerHandler;
            // A stopped worker (no thread anymore) takes no more notifications: its parsers hand
            // each package on to that thread.
            if (handler == null) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Notifications are not queued operations, so they neither complete
                    // inFlightEvent nor start the next one.
                    if (workerListener != null) {
                        workerListener.onCharacteristicChange(characteristic.getService().getUuid(), characteristic.getUuid(), copy);
                    }
                }
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, final BluetoothGattDescriptor descriptor, int status) {
            onWorker(new Runnable() {
                @Override
                public void run() {
                    // A descriptor write is how a notification switch finishes, so this completes
                    // an ENABLE or DISABLE operation.
                    BluetoothGattMessage event = completeEvent();
                    notifySwitched(event, descriptor.getCharacteristic());
                    handleNextBluetoothGattEvent();
                }
            });
        }
    };

    /** Reports one notification switched and, after the last queued one, the switch done. */
    private void notifySwitched(BluetoothGattMessage event, BluetoothGattCharacteristic characteristic) {
        // A null event means the queue was cleared or the timeout claimed the operation first, and
        // nothing is reported then.
        if (workerListener == null || event == null) {
            return;
        }
        UUID service = characteristic.getService().getUuid();
        boolean enable = event.getAction() == CharacteristicStatus.ENABLE_CHARACTERISTIC;
        // Each characteristic gets a report carrying false; the DONE report carrying true follows
        // only when no operation with the same action still waits, so three enables give three
        // reports and one ENABLE_DONE.
        workerListener.onCharacteristicStatusChange(event.getAction(), false, service, characteristic.getUuid());
        if (!hasQueued(event.getAction())) {
            workerListener.onCharacteristicStatusChange(enable ? CharacteristicStatus.ENABLE_DONE : CharacteristicStatus.DISABLE_DONE,
                    true, service, characteristic.getUuid());
        }
    }

    protected void initConnectionTimeout() {
        if (mWorkerHandler != null) {
            // Removing first keeps a single pending timeout, so a second call restarts the
            // 30-second wait.
            mWorkerHandler.removeCallbacks(connectionTimeoutRunnable);
            mWorkerHandler.postDelayed(connectionTimeoutRunnable, CONNECTION_TIMEOUT);
        }
    }

    protected void cancelReconnectTask() {
        if (mWorkerHandler != null) {
            // Removes only a pending reconnect; one already running is not stopped.
            mWorkerHandler.removeCallbacks(reconnectRunnable);
        }
    }

    protected void clearAllHandlerRunnable() {
        if (mWorkerHandler != null) {
            // Drops every pending runnable and message, including both timeouts and the reconnect
            // task.
            mWorkerHandler.removeCallbacksAndMessages(null);
        }
    }

    /** Stops the worker thread; a later connect starts a new one. */
    protected synchronized void clearWorkerHandler() {
        // Pending work is dropped before quitSafely, so nothing queued runs after the stop; with
        // the fields null, onWorker runs its work inline and notifications are dropped.
        if (mWorkerHandler != null) {
            mWorkerHandler.removeCallbacksAndMessages(null);
        }
        if (mWorkerHandlerThread != null) {
            mWorkerHandlerThread.quitSafely();
        }
        mWorkerHandler = null;
        mWorkerHandlerThread = null;
    }

    protected boolean isProactiveDisconnect() {
        return proactiveDisconnect;
    }

    /** The app asked to disconnect: no reconnect follows. */
    protected void requestCancelConnection() {
        // Set before the gatt goes away, so the disconnect is seen as requested.
        proactiveDisconnect = true;
        isRemoveReconnectTask = true;
        cancelReconnectTask();
        mWorkingStatus = BusinessCentreStatus.FREE;
        disconnectGattWithBlocking();
    }

    protected void disconnectGatt(DisconnectStatus status) {
        // ABNORMAL and UNKNOWN leave proactiveDisconnect as it was; any other status marks the
        // disconnect as requested.
        if (status != DisconnectStatus.ABNORMAL && status != DisconnectStatus.UNKNOWN) {
            proactiveDisconnect = true;
        }
        mWorkingStatus = BusinessCentreStatus.FREE;
        // Only asks the system layer to cancel; mBluetoothGatt stays set until the
        // STATE_DISCONNECTED callback clears it, although the state reads DISCONNECTED at once.
        BluetoothGatt gatt = mBluetoothGatt;
        if (gatt != null) {
            SystemBluetoothlayer.getInstance().cancelBluetoothDeviceConnection(gatt, mDeviceAddress);
        }
        setDeviceConnectState(DeviceConnectState.DISCONNECTED);
    }

    protected void disconnectGattWithBlocking() {
        BluetoothGatt gatt = mBluetoothGatt;
        // Cleared before disconnecting, so handleNextBluetoothGattEvent starts nothing on a gatt
        // being torn down; disconnect and close are called directly on the calling thread.
        mBluetoothGatt = null;
        clearBluetoothGattEventQueue();
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
        }
        setDeviceConnectState(DeviceConnectState.DISCONNECTED);
    }

    /** The adapter went off: the link is gone without a callback. */
    public void bluetoothOffHandle() {
        // The gatt is only forgotten, not closed, and the disconnect is reported to the
        // push-centre callback here.
        mBluetoothGatt = null;
        clearBluetoothGattEventQueue();
        mWorkingStatus = BusinessCentreStatus.FREE;
        setDeviceConnectState(DeviceConnectState.DISCONNECTED);
        getPushCentreCallback().onDeviceDisconnect(mDeviceAddress);
    }

    // ------------------------------------------------------------------ GATT operations

    protected Queue<BluetoothGattMessage> getBluetoothGattEventQueue() {
        synchronized (gattEventQueue) {
            // Returns a copy, so callers can look through it without holding the lock.
            return new LinkedList<>(gattEventQueue);
        }
    }

    protected void clearBluetoothGattEventQueue() {
        synchronized (gattEventQueue) {
            // Clearing inFlightEvent as well lets the next operation start at once; a late
            // callback of the dropped one then completes nothing.
            gattEventQueue.clear();
            inFlightEvent = null;
        }
        if (mWorkerHandler != null) {
            mWorkerHandler.removeCallbacks(operationTimeoutRunnable);
        }
    }

    protected BluetoothGattMessage getNextBluetoothGattEvent(boolean remove) {
        synchronized (gattEventQueue) {
            // Touches only the waiting list; inFlightEvent is unchanged.
            return remove ? gattEventQueue.poll() : gattEventQueue.peek();
        }
    }

    private boolean hasQueued(CharacteristicStatus action) {
        synchronized (gattEventQueue) {
            // Only waiting operations count; the one in flight is not checked.
            for (BluetoothGattMessage message : gattEventQueue) {
                if (message.getAction() == action) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Called first by every operation callback; returns the finished event, or null if the timeout
     * or a clear got there first.
     */
    private BluetoothGattMessage completeEvent() {
        // under the lock handleNextBluetoothGattEvent posts the timeout with, so no timeout of a
        // finished operation is left behind to cut the next one short
        synchronized (gattEventQueue) {
            if (mWorkerHandler != null) {
                mWorkerHandler.removeCallbacks(operationTimeoutRunnable);
            }
            BluetoothGattMessage event = inFlightEvent;
            inFlightEvent = null;
            return event;
        }
    }

    private void enqueue(BluetoothGattMessage message) {
        synchronized (gattEventQueue) {
            gattEventQueue.add(message);
        }
    }

    private static boolean matches(BluetoothGattCharacteristic characteristic, List<String> filter) {
        // A null filter selects every characteristic and an empty list selects none; matching is a
        // case-insensitive substring test, so "2a24" matches any UUID containing 2A24.
        if (filter == null) {
            return true;
        }
        String uuid = characteristic.getUuid().toString().toUpperCase();
        for (String part : filter) {
            if (part != null && uuid.contains(part.toUpperCase())) {
                return true;
            }
        }
        return false;
    }

    /** Queues reads of the characteristics whose UUID contains one of the given parts. */
    protected boolean readCharacteristic(List<String> uuidParts) {
        // Before service discovery nothing can be read, so the result is false.
        if (mDeviceGattService == null) {
            return false;
        }
        boolean queued = false;
        // One READ is queued per matching characteristic, and the queue is started only if
        // something was added.
        for (BluetoothGattCharacteristic characteristic : mDeviceGattService.getReadCharacteristics()) {
            if (matches(characteristic, uuidParts)) {
                enqueue(new BluetoothGattMessage(CharacteristicStatus.READ_CHARACTERISTIC, characteristic));
                queued = true;
            }
        }
        if (queued) {
            handleNextBluetoothGattEvent();
        }
        return queued;
    }

    /** Queues switching on the notifications of the given (or the listened) characteristics. */
    protected boolean enableCharacteristic(List<String> uuidParts, Queue<BluetoothGattCharacteristic> characteristics) {
        return switchNotifications(CharacteristicStatus.ENABLE_CHARACTERISTIC, uuidParts, characteristics);
    }

    protected boolean disableCharacteristic(List<String> uuidParts, Queue<BluetoothGattCharacteristic> characteristics) {
        return switchNotifications(CharacteristicStatus.DISABLE_CHARACTERISTIC, uuidParts, characteristics);
    }

    private boolean switchNotifications(CharacteristicStatus action, List<String> uuidParts,
                                        Queue<BluetoothGattCharacteristic> characteristics) {
        // With no list given, the characteristics that the discovered services mark for enabling
        // are used.
        if (characteristics == null) {
            characteristics = mDeviceGattService == null ? null : mDeviceGattService.getEnableCharacteristics();
        }
        if (characteristics == null) {
            return false;
        }
        boolean queued = false;
        for (BluetoothGattCharacteristic characteristic : characteristics) {
            int properties = characteristic.getProperties();
            // Characteristics that can neither notify nor indicate are skipped.
            boolean canNotify = (properties & (BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0;
            if (canNotify && matches(characteristic, uuidParts)) {
                enqueue(new BluetoothGattMessage(action, characteristic));
                queued = true;
            }
        }
        if (queued) {
            handleNextBluetoothGattEvent();
        }
        return queued;
    }

    protected void addResponsePacket(String hexData, UUID service, UUID characteristic, int writeType,
                                     PacketProfile packetProfile, ResponseType responseType) {
        // Hex text is converted to bytes and queued like any byte write; nothing starts here.
        addResponsePacketWithBytes(DataFormatUtils.hexStringToBytes(hexData), service, characteristic, writeType, packetProfile,
                responseType);
    }

    /** Queues a write, cut into chunks of at most 20 bytes. */
    protected synchronized void addResponsePacketWithBytes(byte[] data, UUID service, UUID characteristic, int writeType,
                                                           PacketProfile packetProfile, ResponseType responseType) {
        // Nothing is queued for null data or before service discovery, and the caller gets no
        // error.
        if (data == null || mDeviceGattService == null) {
            return;
        }
        BluetoothGattCharacteristic target = mDeviceGattService.find(service, characteristic);
        if (target == null) {
            printLogMessage(getPrintLogInfo("no characteristic " + characteristic + " to write", 1));
            return;
        }
        ResponsePacket packet = new ResponsePacket(data, service, characteristic, writeType, packetProfile, responseType);
        // The offset == 0 term queues one empty chunk for empty data, and the break stops there;
        // otherwise offsets 0, 20 and 40 cut 45 bytes into chunks of 20, 20 and 5, all sharing one
        // ResponsePacket.
        for (int offset = 0; offset < data.length || offset == 0; offset += MAX_WRITE_LENGTH) {
            BluetoothGattMessage message = new BluetoothGattMessage(CharacteristicStatus.WRITE_CHARACTERISTIC, target);
            message.setDataPacket(packet);
            message.setChunk(DataFormatUtils.subByte(data, offset, Math.min(data.length, offset + MAX_WRITE_LENGTH)));
            enqueue(message);
            if (data.length == 0) {
                break;
            }
        }
    }

    /** Starts the next queued GATT operation unless one is under way. */
    protected void handleNextBluetoothGattEvent() {
        // Read once, so the check and the calls below use the same gatt.
        final BluetoothGatt gatt = mBluetoothGatt;
        final BluetoothGattMessage event;
        synchronized (gattEventQueue) {
            // One operation at a time: while one is in flight, its callback or timeout starts the
            // next.
            if (inFlightEvent != null || gatt == null) {
                return;
            }
            event = gattEventQueue.poll();
            // Marked in flight under the lock before the call, so a callback arriving on the
            // worker thread finds it.
            inFlightEvent = event;
        }
        if (event == null) {
            return;
        }
        BluetoothGattCharacteristic characteristic = event.getCharacteristic();
        boolean started;
        switch (event.getAction()) {
            case READ_CHARACTERISTIC:
                started = gatt.readCharacteristic(characteristic);
                break;
            case ENABLE_CHARACTERISTIC:
            case DISABLE_CHARACTERISTIC:
                started = switchNotification(gatt, event);
                break;
            case WRITE_CHARACTERISTIC:
                // Write type 1 means no response; any other value writes with response.
                characteristic.setWriteType(event.getDataPacket().getWriteType() == 1
                        ? BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE : BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                characteristic.setValue(event.getChunk());
                started = gatt.writeCharacteristic(characteristic);
                break;
            default:
                started = false;
                break;
        }
        // A call the stack refuses is logged and dropped, and the next operation is tried; each
        // refusal uses up one queued item, so the recursion ends when the queue is empty.
        if (!started) {
            synchronized (gattEventQueue) {
                if (inFlightEvent == event) {
                    inFlightEvent = null;
                }
            }
            printLogMessage(getPrintLogInfo("failed to start " + event.getAction() + " on " + characteristic.getUuid(), 1));
            handleNextBluetoothGattEvent();
        } else if (mWorkerHandler != null) {
            // The timeout is posted under the lock and only if the event is still in flight, so a
            // completion that already ran leaves no stray timeout behind.
            synchronized (gattEventQueue) {
                if (inFlightEvent == event) {
                    mWorkerHandler.postDelayed(operationTimeoutRunnable, OPERATION_TIMEOUT);
                }
            }
        }
    }

    private boolean switchNotification(BluetoothGatt gatt, BluetoothGattMessage event) {
        BluetoothGattCharacteristic characteristic = event.getCharacteristic();
        boolean enable = event.getAction() == CharacteristicStatus.ENABLE_CHARACTERISTIC;
        // The local routing switch comes first; the descriptor write that follows is what the
        // device acts on, and its onDescriptorWrite completes the operation.
        gatt.setCharacteristicNotification(characteristic, enable);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(IDeviceServiceProfiles.CLIENT_CHARACTERISTIC_CONFIG);
        // Without the client configuration descriptor, the operation counts as not started.
        if (descriptor == null) {
            return false;
        }
        // Indication is chosen over notification whenever the characteristic supports it;
        // disabling writes the same value either way.
        boolean indicate = (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0;
        descriptor.setValue(!enable ? BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
                : indicate ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE : BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        return gatt.writeDescriptor(descriptor);
    }

    // ------------------------------------------------------------------ device information

    protected boolean isDeviceInfoReadable() {
        // True only after service discovery, and only when the services include the
        // device-information service.
        return mDeviceGattService != null && mDeviceGattService.getGattServices().contains(IDeviceServiceProfiles.DEVICEINFO_SERVICE_UUID);
    }

    /** Fills the device info from the standard device-information characteristics. */
    protected void parseCharacteristicReadResults(UUID service, UUID characteristic, byte[] value) {
        if (mDeviceInfo == null || value == null || characteristic == null) {
            return;
        }
        // Decoded with the platform default charset and trimmed.
        String text = new String(value).trim();
        // Characters 4 to 8 of a UUID string are its 16-bit short form, so
        // 00002a26-0000-1000-8000-00805f9b34fb gives 2A26; the service argument is not checked.
        String id = characteristic.toString().substring(4, 8).toUpperCase();
        switch (id) {
            case "2A24":
                mDeviceInfo.setModelNumber(text);
                break;
            case "2A25":
                mDeviceInfo.setSn(text);
                break;
            case "2A26":
                mDeviceInfo.setFirmwareVersion(text);
                break;
            case "2A27":
                mDeviceInfo.setHardwareVersion(text);
                break;
            case "2A28":
                mDeviceInfo.setSoftwareVersion(text);
                break;
            case "2A29":
                mDeviceInfo.setManufactureName(text);
                break;
            // Other characteristics leave the device info unchanged.
            default:
                break;
        }
    }
}
