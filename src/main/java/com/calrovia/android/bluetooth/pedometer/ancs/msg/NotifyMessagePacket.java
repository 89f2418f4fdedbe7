/*
 * Parses a device's request for a message's title and content and builds the reply packets. The
 * constructor reads the message id and the requested maximum lengths of title and content.
 * getContentFrame then cuts the cached message's fields to those lengths and packs them as tagged
 * fields into blocks of up to 226 bytes. It wraps each block in a packet with a header and a
 * checksum, and NotiyMessageUtils.getFrame frames the result. A field the request did not ask for
 * is left out of the reply.
 */
package com.calrovia.android.bluetooth.pedometer.ancs.msg;

import com.calrovia.android.bluetooth.core.tools.DataFormatUtils;
import com.calrovia.android.bluetooth.pedometer.ancs.NotiyMessageUtils;
import com.calrovia.android.bluetooth.pedometer.ancs.bean.NotifyMessage;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerMessageRemind;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据结构化
 *
 */
public class NotifyMessagePacket {

    private int messageId; // 信息ID （信息流中的唯一值）
    /**
     * -1 means the title was not requested; otherwise this is the maximum length to send.
     * contentLenght works the same way.
     */
    private int titleLenght = -1; // 返回标题长度
    private int contentLenght = -1; // 返回内容长度

    /**
     * 解释包体
     *
     * @param srcData
     */
    public NotifyMessagePacket(byte[] srcData) {
        super();
        parse(srcData);
    }

    /**
     * 包体解析
     *
     * @param srcData
     */
    private void parse(byte[] srcData) {
        // A null or short request leaves the id at 0 and both lengths at -1.
        if (srcData == null || srcData.length < 8) {
            return;
        }
        byte[] temp;
        // 获取消息ID
        temp = new byte[4];
        System.arraycopy(srcData, 4, temp, 0, temp.length);
        messageId = DataFormatUtils.toInt(temp);
        // 格式化数据
        int dataLenght = srcData.length - 8 - 2;
        if (dataLenght > 0) {
            byte[] datas = new byte[dataLenght];
            System.arraycopy(srcData, 8, datas, 0, datas.length);

            int byteIndex = 0;
            // Each record is 3 bytes: a command byte and a 2-byte length. A partial record at the
            // end is not read.
            while (byteIndex + 3 <= dataLenght) {
                // 命令
                byte cmd = datas[byteIndex];
                byteIndex += 1;
                // 长度
                temp = new byte[2];
                System.arraycopy(datas, byteIndex, temp, 0, temp.length);
                int len = DataFormatUtils.toShort(temp);
                byteIndex += 2;
                switch (cmd) {
                    case 2: // title
                        titleLenght = len;
                        break;
                    case 3: // content
                        contentLenght = len;
                        break;
                    default:
                        // Any other command ends parsing, so records after an unknown one are
                        // ignored.
                        byteIndex = dataLenght;
                        break;
                }
            }
        }
    }

    /**
     * 获取到信息帧
     *
     * @param obj
     * @return
     */
    public byte[][] getContentFrame(NotifyMessage obj) {
        // Packets keep block order, so the array is ordered by packet index.
        List<byte[]> objs = getContent(obj);
        byte[][] result = new byte[objs.size()][];
        for (int i = 0; i < objs.size(); i++) {
            result[i] = NotiyMessageUtils.getFrame(objs.get(i));
        }
        return result;
    }

    private List<byte[]> getContent(NotifyMessage obj) {

        String content = obj.getAppMsg().getContent();
        String title = obj.getAppMsg().getTitle();
        // WeChat content is trimmed and has the sender name, taken from the title, removed before
        // cutting.
        if (obj.getAppMsg().getType() == PedometerMessageRemind.MessageType.WECHAT) {
            content = NotiyMessageUtils.trimWechat(content);
            content = NotiyMessageUtils.getWechatContentForRemoveName(content, title);
        }

        byte[] tittleByte = null;
        // Only requested fields are encoded; an empty result becomes a single space so the field
        // is still sent.
        if (titleLenght != -1) {
            tittleByte = DataFormatUtils.subString(title, titleLenght).getBytes();
            if (tittleByte == null || tittleByte.length == 0) {
                tittleByte = " ".getBytes();
            }
        }

        byte[] contentByte = null;
        if (contentLenght != -1) {
            contentByte = DataFormatUtils.subString(content, contentLenght).getBytes();
            if (contentByte == null || contentByte.length == 0) {
                contentByte = " ".getBytes();
            }
        }

        List<byte[]> list = new ArrayList<byte[]>();
        // 生成块
        int byteIndex = 0; // 起始位
        int byteBlockLen = 226; // 最大存储空间

        int tagIndex = 0;
        // The title is packed first from offset 0. Its end offset becomes the content's start, so
        // both can share a block. The result is the used length of the last block, or 0 when
        // neither field was requested.
        byteIndex = getBlocks((byte) 0x03, contentByte, byteBlockLen, list, getBlocks((byte) 0x02, tittleByte, byteBlockLen, list, tagIndex));

        // The last block is cut to its used length; earlier blocks stay 226 bytes, zero-padded
        // where a field's header did not fit at their end.
        if (byteIndex != 0) {
            byte[] temp = new byte[byteIndex];
            System.arraycopy(list.get(list.size() - 1), 0, temp, 0, temp.length);
            list.set(list.size() - 1, temp);
            byte[] demo = list.get(list.size() - 1);
        }

        /**
         * 封装信息包
         */

        List<byte[]> sourceList = new ArrayList<byte[]>();
        byte[] temp;
        // 信息源信息
        temp = DataFormatUtils.to4Bytes(obj.getId());
        // Every packet carries the block count and its own 1-based index; three blocks give count
        // 3 and indexes 1, 2, 3. The count keeps only the low 8 bits.
        byte mgsCounter = (byte) (list.size() & 0xFF);
        byte dataIndex = 0;
        for (int i = 0; i < list.size(); i++, dataIndex++) {
            // 消息总包
            byte[] bl = list.get(i);
            byte[] buff = new byte[bl.length + 9 + 2];
            byteIndex = 0;
            // 当前包标识
            buff[byteIndex] = (byte) 0xC1;
            byteIndex += 1;
            // 类型标识
            buff[byteIndex] = (byte) 0x04;
            byteIndex += 1;
            // 信息源内容
            System.arraycopy(temp, 0, buff, byteIndex, temp.length);
            byteIndex += temp.length;
            // 信息包个数
            buff[byteIndex] = mgsCounter;
            byteIndex += 1;
            // 信息包索引
            buff[byteIndex] = (byte) ((dataIndex + 1) & 0xFF);
            byteIndex += 1;
            // 包体数据
            System.arraycopy(bl, 0, buff, byteIndex, bl.length);
            byteIndex += bl.length;

            // 包检测
            int jySum = NotiyMessageUtils.sum(buff);
            byte[] bytes = DataFormatUtils.to4Bytes((short) jySum);
            System.arraycopy(bytes, 0, buff, byteIndex, bytes.length);
            byteIndex += bytes.length;
            sourceList.add(buff);
        }
        return sourceList;
    }


    // region 内容拷贝处理

    private int getBlocks(byte tag, byte[] contentByte, int byteBlockLen, List<byte[]> list, int c) {
        /**
         * 内容拷贝，生成相关块
         */
        if (contentByte != null) {
            // 拷贝标题
            byte[] temp;
            byte[] content = DataFormatUtils.to4Bytes((short) contentByte.length);
            for (int i = 0; i < contentByte.length; ) {
                byte[] context;
                // A field continues in the current block only if its tag, its length field and at
                // least one data byte fit; otherwise a new 226-byte block starts at offset 0.
                if (c != 0 && c + 1 + content.length < byteBlockLen) {
                    context = list.get(list.size() - 1);
                } else {
                    c = 0;
                    context = new byte[byteBlockLen];
                    list.add(context);
                }
                // 1 标签头
                context[c] = tag;
                c += 1;
                // 获取标签长度
                temp = content;
                System.arraycopy(temp, 0, context, c, temp.length);
                c += temp.length;
                // 获取标签内容
                temp = contentByte;
                // c already counts the tag and length field, so 226 - c bytes fit. If data
                // remains, c is reset and the next block repeats the tag and the same total length
                // before the rest.
                int length = byteBlockLen - c;
                length = Math.min(length, temp.length - i);
                System.arraycopy(temp, i, context, c, length);
                c += length;
                i = i + length;
                if (i < temp.length) {
                    c = 0;
                }
            }
        }
        // Offset just past the last byte written, used by the next field as its start.
        return c;
    }
    // endregion

    public int getMessageId() {
        return messageId;
    }

    @Override
    public String toString() {
        return "AncsGetContentData [messageId=" + messageId + ", titleLenght=" + titleLenght + ", contentLenght=" + contentLenght + "]";
    }
}
