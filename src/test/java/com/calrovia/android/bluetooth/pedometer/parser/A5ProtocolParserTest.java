/*
 * Exercises A5ProtocolParser from both sides: encodePackage frames a record, split cuts the framed
 * bytes into 20-byte BLE writes, and decodePackage puts them back together and hands each whole
 * package to the listener. The parser keeps the partly built package between calls, so the frames
 * must arrive in order, header frame first. The test also checks CRC verification, dropping of
 * headerless frames, log-in routing, command parsing and how call messages are cut into packets.
 */
package com.calrovia.android.bluetooth.pedometer.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.calrovia.android.bluetooth.core.bean.constant.PacketProfile;
import com.calrovia.android.bluetooth.core.protocol.frame.DeviceDataPackage;
import com.calrovia.android.bluetooth.core.protocol.parser.OnDataPackageParseListener;
import com.calrovia.android.bluetooth.core.tools.DataFormatUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class A5ProtocolParserTest {

    /**
     * Cuts the bytes into 20-byte pieces with a shorter last piece, e.g. 45 bytes give 20, 20 and
     * 5.
     */
    private static List<byte[]> split(byte[] framed) {
        List<byte[]> frames = new ArrayList<>();
        for (int i = 0; i < framed.length; i += 20) {
            frames.add(DataFormatUtils.subByte(framed, i, Math.min(framed.length, i + 20)));
        }
        return frames;
    }

    @Test
    public void packagesAreFramedCheckedAndDispatched() {
        final List<DeviceDataPackage> data = new ArrayList<>();
        final List<DeviceDataPackage> logins = new ArrayList<>();
        A5ProtocolParser parser = new A5ProtocolParser("C0:11:22:33:44:51", new OnDataPackageParseListener() {
            @Override
            public void onMeasuredDataDataPackage(String mac, DeviceDataPackage pkg) {
                data.add(pkg);
            }

            @Override
            public void onLoginRequestDataPackage(String mac, DeviceDataPackage pkg) {
                logins.add(pkg);
            }
        });
        // a 24-byte record spans two frames and carries a CRC
        byte[] record = DataFormatUtils.hexStringToBytes("8B000100000020E5655412A0F07DFFFF004A170C62E6AABB");
        // The package gets serial "0007"; "AA01" is passed to both encodePackage and
        // decodePackage.
        byte[] framed = parser.encodePackage("0007", record, "AA01");
        List<byte[]> frames = split(framed);
        assertEquals(2, frames.size());
        for (byte[] frame : frames) {
            parser.decodePackage(null, frame, "AA01");
        }
        assertEquals(1, data.size());
        DeviceDataPackage pkg = data.get(0);
        assertTrue(pkg.isVerified());
        assertEquals("0007", pkg.getPacketSerialNumber());
        assertEquals("8B", pkg.getPacketCommand());
        assertEquals(PacketProfile.DAILY_MEASUREMENT_DATA, A5ProtocolParser.parsePackageCommand(pkg.getPacketCommand()));
        // A decoded package's data holds the serial number followed by the record, both as hex.
        assertEquals("0007" + DataFormatUtils.byte2hexString(record), pkg.getData());

        // a damaged byte fails the CRC; a frame without its header is dropped
        byte[] damaged = frames.get(1).clone();
        // Flipping the low bit of one byte in the second frame makes the CRC check fail.
        damaged[3] ^= 0x01;
        // The intact header frame is sent again so that a new package starts before the damaged
        // continuation.
        parser.decodePackage(null, frames.get(0), "AA01");
        parser.decodePackage(null, damaged, "AA01");
        // A package that fails the check is still dispatched, but marked unverified.
        assertFalse(data.get(1).isVerified());
        // A continuation frame with no header frame before it produces no package, so the count
        // stays at 2.
        parser.decodePackage(null, frames.get(1), "AA01");
        assertEquals(2, data.size());

        // command 21 is the band's log-in request; a command that is no number is an exception
        parser.decodePackage(null, parser.encodePackage("0001", new byte[]{0x21, 0x00}, "AA01"), "AA01");
        assertEquals(1, logins.size());
        assertEquals(PacketProfile.EXCEPTION, A5ProtocolParser.parsePackageCommand("zz"));

        // a caller's name is cut into notification packets of at most 20 bytes, numbered from 1
        List<String> call = A5ProtocolParser.formatTelephonyCallMessage("A caller with quite a long name");
        assertEquals(2, call.size());
        assertEquals("01", call.get(0).substring(0, 2));
        assertEquals("02", call.get(1).substring(0, 2));
        // 40 hex characters are 20 bytes, so each packet fits one write; packets are numbered
        // "01", "02" and so on.
        assertTrue(call.get(0).length() <= 40);
    }
}
