/*
 * Process-wide registry of device workers keyed by MAC address. Callers add and remove workers,
 * look one up by MAC, filter a device map down to connected devices, and notify every worker when
 * Bluetooth is switched off. The backing map is concurrent, so these calls may come from different
 * threads.
 */
package com.calrovia.android.bluetooth.core.business;

import com.calrovia.android.bluetooth.core.bean.LsDeviceInfo;
import com.calrovia.android.bluetooth.core.business.log.BleReportCentre;
import com.calrovia.android.bluetooth.core.business.log.report.ActionEvent;
import com.calrovia.android.bluetooth.core.protocol.worker.BaseDeviceWorker;
import com.calrovia.android.log.LSLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

public class ConnectCentre {

    /**
     * Eagerly created singleton; the private constructor blocks other instances.
     */
    private static final ConnectCentre ourInstance = new ConnectCentre();

    public static ConnectCentre getInstance() {
        return ourInstance;
    }

    /**
     * ConcurrentSkipListMap rejects null keys and values, so addConnect with a null MAC or worker
     * throws; iteration runs in sorted MAC order.
     */
    private Map<String,BaseDeviceWorker> connectpMap= new ConcurrentSkipListMap<>();

    private ConnectCentre() {

    }

    public void addConnect(String macAddress,BaseDeviceWorker baseDeviceWorker){
        connectpMap.put(macAddress,baseDeviceWorker);
    }

    public void removeConnect(String macAddress){
        connectpMap.remove(macAddress);
    }

    public BaseDeviceWorker getConnectWork(String macAddress){
        return connectpMap.get(macAddress);
    }

    /**
     * Returns null, not an empty list, for a null or empty map; otherwise keeps each non-null
     * entry whose MAC has a registered worker.
     */
    public List<LsDeviceInfo> getConnected(Map<String, LsDeviceInfo> deviceMap ){
        if(deviceMap==null ||deviceMap.size()==0){
            return  null;
        }
        List<LsDeviceInfo> deviceInfoList=new ArrayList<>();
        for (Map.Entry<String,LsDeviceInfo> stringLsDeviceInfoEntry : deviceMap.entrySet()) {
            LsDeviceInfo lsDeviceInfo  = stringLsDeviceInfoEntry.getValue();
            if(lsDeviceInfo!=null&& getConnectWork(lsDeviceInfo.getMacAddress())!=null){
                deviceInfoList.add(lsDeviceInfo);
            }
        }
        return deviceInfoList;
    }


    /**
     * Logs the registry contents, then forwards bluetoothOffHandle to every worker; entries are
     * not removed here.
     */
    public void bluetoothOffHandle(){
        LSLog.i("------bluetoothOffHandle-------",LSLog.LogType.CODE_LEVEL);
        BleReportCentre.getInstance().addActionEventLog(null
                , ActionEvent.Broadcast_Message,true,"bluetoothOffHandle:"+connectpMap,null);
        for (Map.Entry<String, BaseDeviceWorker> entryBaseDeviceWorker :connectpMap.entrySet()) {
            entryBaseDeviceWorker.getValue().bluetoothOffHandle();
        }
    }
}
