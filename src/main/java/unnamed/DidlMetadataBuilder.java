/*
 * Builds DIDL-Lite XML that describes one media item for UPnP/DLNA playback. A cling DIDLObject
 * goes to buildDidlXml, which writes the item attributes, title, artist, class, a date and at most
 * one res element holding the media URL. buildMediaMetadata takes a URL, id, name and numeric type
 * code, wraps the URL in a Res with a wildcard MIME type, builds an image, video or audio item and
 * passes it to buildDidlXml. buildMetadataFromInfo unpacks a MediaInfo into that call.
 * trackLiveCastEvent is a separate helper that turns alternating key/value arguments into a map
 * for AnalyticsTracker.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.vallenix.android.dlna.MediaInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.fourthline.cling.support.model.DIDLObject;
import org.fourthline.cling.support.model.ProtocolInfo;
import org.fourthline.cling.support.model.Res;
import org.fourthline.cling.support.model.item.AudioItem;
import org.fourthline.cling.support.model.item.ImageItem;
import org.fourthline.cling.support.model.item.VideoItem;
import org.seamless.util.MimeType;

public class DidlMetadataBuilder {
    public static String buildDidlXml(DIDLObject object) {
        StringBuilder metadata = new StringBuilder();

        metadata.append("<?xml version=\"1.0\" encoding=\"utf-8\" standalone=\"no\"?>" + "<DIDL-Lite" + " xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\"" + " xmlns:dc=\"http://purl.org/dc/elements/1.1/\"" + " xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\"" + " xmlns:dlna=\"urn:schemas-dlna-org:metadata-1-0/\"" + ">");
        // The restricted flag is written as "1" or "0" rather than true/false.
        metadata.append(String.format("<item id=\"%s\" parentID=\"%s\" restricted=\"%s\">", object.getId(), object.getParentID(), object.isRestricted() ? "1" : "0"));
        metadata.append(String.format("<dc:title>%s</dc:title>", escapeXmlText(object.getTitle())));
        String c = object.getCreator();
        if (null != c) {
            // Angle brackets in the creator become underscores instead of entities, so "<Band>" is
            // written as "_Band_".
            c = c.replaceAll("<", "_").replaceAll(">", "_");
        }
        metadata.append(String.format("<upnp:artist>%s</upnp:artist>", c));
        metadata.append(String.format("<upnp:class>%s</upnp:class>", object.getClazz().getValue()));
        // The date is the moment the XML is built, formatted in the default time zone, not a date
        // taken from the object.
        String dateString = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
        metadata.append(String.format("<dc:date>%s</dc:date>", dateString));

        // Only the first resource is written; an object with no resource gets an item with no res
        // element.
        Res res = object.getFirstResource();
        if (res != null) {
            ProtocolInfo info = res.getProtocolInfo();
            // Stays empty when there is no ProtocolInfo, so the res tag then carries no
            // protocolInfo attribute.
            String protocolInfo = "";
            if (info != null) {
                /* http-get:*:image/jpeg:DLNA.ORG_PN=JPEG_LRG;DLNA.ORG_FLAGS=01700000000000000000000000000000 */
                StringBuilder protocolInfoSb = new StringBuilder();

                protocolInfoSb.append(String.format("protocolInfo=\"%s:%s:%s:%s\"",
                        info.getProtocol(), info.getNetwork(), info.getContentFormatMimeType(), info.getAdditionalInfo()));
                protocolInfo = protocolInfoSb.toString();
            }
            AppLogger.debug(DidlMetadataBuilder.class, "protocolinfo: " + protocolInfo);

            String resolution = "";
            // Resolution and duration attributes are emitted only for non-null, non-empty values.
            if (null != res.getResolution() && res.getResolution().length() > 0) {
                resolution = String.format("resolution=\"%s\"", res.getResolution());
            }

            String duration = "";
            if (null != res.getDuration() && res.getDuration().length() > 0) {
                duration = String.format("duration=\"%s\"", res.getDuration());
            }
            metadata.append(String.format("<res %s %s %s>", protocolInfo, resolution, duration));

            // The URL is escaped because a query such as "a?x=1&y=2" would otherwise break the
            // XML; it becomes "a?x=1&amp;y=2".
            metadata.append(escapeXmlText(res.getValue()));
            metadata.append("</res>");
        }

        metadata.append("</item>").append("</DIDL-Lite>");
        return metadata.toString();
    }

    /**
     * Returns null for null input. Ampersands are replaced first so the entities made for < and >
     * are not escaped a second time into "&amp;lt;".
     */
    private static String escapeXmlText(String s) {
        if (s == null) {
            return null;
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    public static void trackLiveCastEvent(String i, Object... objects) {
        Map<String, String> map = new HashMap<String, String>();
        // Pairs each even-index argument with the next one; a trailing unpaired argument is
        // dropped, so ("a", 1, "b") yields {a=1}.
        for (int j = 0; j + 1 < objects.length; j += 2) {
            map.put(String.valueOf(objects[j]),
                    String.valueOf(objects[j + 1]));
        }
        AnalyticsTracker.getInstance().track("livecast", map, i);
    }

    /**
     * 获得资源文件对应的 metadata
     *
     * @param info DMR 资源文件信息实体类
     * @return metadata 参数
     */
    public static String buildMetadataFromInfo(@NonNull MediaInfo info) {
        return buildMediaMetadata(info.getUri(), info.getMediaId(), info.getMediaName(), info.getMediaType());
    }

    /**
     * 获得资源文件对应的 metadata
     *
     * @param mediaUrl  资源文件地址
     * @param mediaId   资源文件ID
     * @param mediaName 资源文件名称
     * @param mediaType 资源文件类型
     * @return 资源文件对应的 metadata
     */
    public static String buildMediaMetadata(String mediaUrl, String mediaId, String mediaName, int mediaType) {
        String metadata;
        Res res = new Res(new MimeType("*", "*"), 0L, mediaUrl);
        // Type 1 builds an image item, 2 a video item and 3 an audio item; every item gets parent
        // "0" and creator "unknow".
        switch (mediaType) {
            case 1:
                ImageItem testItem = new ImageItem(mediaId, "0", mediaName, "unknow", res);
                metadata = buildDidlXml(testItem);
                break;
            case 2:
                VideoItem videoItem = new VideoItem(mediaId, "0", mediaName, "unknow", res);
                metadata = buildDidlXml(videoItem);
                break;
            case 3:
                AudioItem audioItem = new AudioItem(mediaId, "0", mediaName, "unknow", res);
                metadata = buildDidlXml(audioItem);
                break;
            default:
                // Any other type code is rejected before any XML is built.
                throw new IllegalArgumentException("UNKNOWN MEDIA TYPE");
        }
        AppLogger.debug(DidlMetadataBuilder.class, "metadata: " + metadata);
        return metadata;
    }
}
