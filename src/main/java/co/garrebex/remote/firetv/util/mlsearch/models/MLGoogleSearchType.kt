package co.garrebex.remote.firetv.util.mlsearch.models

import co.garrebex.remote.firetv.util.mlsearch.MLGoogleSearch

/**
 * Each constant pairs a page URL (buildQuery) with the name of a JavaScript entry point (funcName)
 * in the shared funcCode script. Both `when` blocks are exhaustive, so a new constant must get a
 * branch in each. The compiler cannot check that the returned name exists in the script, so that
 * must be kept in step by hand.
 */
enum class MLGoogleSearchType {

    /**
     * Image results are parsed by parserImageHtml. Each matched block needs at least two image
     * URLs: the first becomes the thumbnail and the second the full image. Blocks with fewer are
     * skipped.
     */
    IMAGE,
    /**
     * Plain search results. The `type` passed to the parser also picks the continuation endpoint:
     * 1 gives "search", any other value gives "browse".
     */
    YOUTUBE,
    /**
     * Trending uses its own block pattern but the same parserYoutube body. A `type` other than 1
     * sends its continuation to the "browse" endpoint.
     */
    YOUTUBE_TRENDING,
    LINKS_YOUTUBE,
    /**
     * SoundCloud duration comes in milliseconds and is shown as mm:ss, or hh:mm:ss from one hour
     * up. For example, 185000 gives "03:05" and 3725000 gives "01:02:05".
     */
    SOUND_CLOUD,
    /**
     * This type only extracts stream links for a track already chosen. It needs that track's id,
     * not a search term.
     */
    LINKS_SOUNDCLOUD;

    fun buildQuery(keySearch: String): String {
        return when (this) {
            IMAGE -> "${MLGoogleSearch.imageSearchBaseUrl}/search?q=$keySearch&tbm=isch"
            // The mobile host is used here. parserYoutube builds its continuation requestURL on
            // m.youtube.com too, so both hosts should change together. The fixed sp value is
            // passed through unchanged.
            YOUTUBE -> "https://m.youtube.com/results?sp=mAEA&search_query=$keySearch"
            // keySearch is ignored; the trending feed URL is fixed.
            YOUTUBE_TRENDING -> "https://m.youtube.com/feed/trending"
            LINKS_YOUTUBE -> "https://www.youtube.com/watch?app=desktop&v=$keySearch"
            // parserSoundCloudHtml rewrites permalink_url hosts to m.soundcloud.com, which matches
            // the host loaded here.
            SOUND_CLOUD -> "https://m.soundcloud.com/search?q=$keySearch"
            // Returns an empty string for every keySearch, so this type has no page of its own to
            // load. Its parser takes the html and the track id as arguments.
            LINKS_SOUNDCLOUD -> ""
        }
    }

    // JavaScript parser functions; funcName selects the entry point for each type.
    val funcCode: String
        get() = """
            function convertBin2String(array) {
                    return array.map(function (b) {
                        return String.fromCharCode(b);
                    }).join("");
                }
                /*
                    Search Images
                */
                function parserImageHtml(html, type) {
                    let regexp  = /\[[0-9]*,\[[0-9]*,.*?\"2001\":\[.*?\".*?\"/g;
                    if (regexp.test(html)) {
                            let arr         = html.match(regexp);
                            let imgRegexp   = /\"https?:\/\/(www.)?[-a-zA-Z0-9@:%._+~#=]{1,256}.[a-zA-Z0-9\(\)\\]{1,6}\b([-a-zA-Z0-9\(\)\\@:%_+.,~#?&\/\/=!]*)\",[0-9]*,[0-9]*/g
                            const  data     = [];
                            for (const item of arr) {
                                const info = item;
                                if (imgRegexp.test(item)) {
                                    let images  = formatString(item).match(imgRegexp);
                                    if (images && images.length >= 2) {
                                        let thumb       = images[0].split(',');
                                        let org         = images[1].split(',');
                                        data.push({ "thumbnail"         : thumb[0].slice(1,-1),
                                                    "resolutionThumb"   : thumb[1]+"x"+thumb[2],
                                                    "url"               : org[0].slice(1,-1),
                                                    "resolution"        : org[1]+"x"+org[2],
                                                    "site"              : "",
                                                    "title"             : ""});
                                    }
                                }
                            }
                            return JSON.stringify({"data": data});
                    }else{
                        return JSON.stringify({});
                    }
                }
                /*
                    Search Youtube
                */
                function parserTrendingYoutubeHtml(html, type) {
                    let regexp = /\"contents\"((.|\n|\r)*?)publishedTimeText\":{(.)*?}/g;
                    return parserYoutube(html, type, regexp);
                }
        
                function parserYoutubeHtml(html, type) {
                    let regexp = /((\"videoWithContextRenderer\"((.|\n|\r)*?)publishedTimeText\":{(.)*?})|(\"compactVideoRenderer\"((.|\n|\r)*?)lengthText((.|\n|\r)*?)runs((.|\n|\r)*?):\s*[0-9]{1,2}\"\}\]))/g;
                    return parserYoutube(html, type, regexp);
                }
                function parserYoutube(html, type, regexp) {
                    var formatHtml = formatString(html);
                    if (regexp.test(formatHtml)) {
                        let arr = formatHtml.match(regexp);
                        const data = [];
                        for (const item of arr) {
                            let thumb = parseThumb(item);
                            data.push({
                                "id": parseVideoID(item),
                                "thumbnail": "https://i.ytimg.com/vi/" + parseVideoID(item) +"/hqdefault.jpg",
                                "url": "https://www.youtube.com/watch?v=" + parseVideoID(item),
                                "title": parseTitle(item),
                                "channel": parseChannel(item),
                                "duration": parseDuration(item),
                                "isLive": parseLive(item),
                                "views": parseViews(item),
                                "createdAt": parseCreateAt(item)
                            });
                        }
                        let continuation = parseContinuation(formatHtml);
                        let apiKey = parseAPIKey(formatHtml);
                        var rs = { "data": data };
                        if (continuation[0] && apiKey) {
                            rs["continuation"] = {
                                "type": type,
                                "requestURL": "https://m.youtube.com/youtubei/v1/" + (type == 1 ? "search" : "browse") + "?key=" + apiKey + "&prettyPrint=false",
                                "jsonParams": continuation[0]
                            }
                        } else if (continuation[1]) {
                            rs["token"] = continuation[1];
                        }
                        return JSON.stringify(rs);
                    }
                    return JSON.stringify({});
                }
                function parseVideoID(string) {
                    return string.match(/\"videoId\":\".*?\"/g)[0].split(':')[1].replaceAll(/(\"|\n|\r)*/g, '');
                }
                function parseTitle(string) {
                    var tmp = string.match(/((\"title(.|\r|\n)*?)|(\"headline(.|\r|\n)*?))text(.|\r|\n)*?}/g);
                    if (tmp) {
                        tmp = tmp[tmp.length - 1].match(/\"text\"(.|\r|\n)*?}/g)
                        if (tmp) {
                            return (tmp[0].length > 10 ? tmp[0].slice(8, -2) : "").replaceAll('\\\/', '/');
                        }
                    }
                    return "";
                }
                function parseViews(string) {
                    var tmp = string.match(/([0-9]|,){1,} views/g);
                    if (tmp) {
                        let views = tmp[0].replaceAll('.', '').replaceAll(',', '').split(' ');
                        return parseInt(views[0]) || 0;
                    }
                    return 0;
                }
                function parseCreateAt(string) {
                    var tmp = string.match(/\"publishedTimeText(.|\r|\n)*?\"text\"(.|\r|\n)*?}/g);
                    if (tmp) {
                        return parserField(tmp[0], 'text');
                    }
                    return "";
                }
                function parseChannel(string) {
                    var tmp = string.match(/(\"(longBylineText|shortBylineText)(.|\r|\n)*?)text(.|\r|\n)*?}/g);
                    if (tmp) {
                        tmp = tmp[tmp.length - 1].match(/\"text\"(.|\r|\n)*?",\"/g)
                        if (tmp) {
                            return (tmp[0].length > 10 ? tmp[0].slice(8, -3) : "").replaceAll('\\\/', '/');
                        }
                    }
                    return "";
                }
                function parseDuration(string) {
                    let tmp = string.match(/\"lengthText\".*?:[0-9]{2}\"/g);
                    if (tmp) {
                        return tmp[0].split('":"')[1].replaceAll(/(\"|\n|\r)*/g, '');
                    }
                    return "";
                }
                function parseThumb(string) {
                    let thumbsstrings = string.match(/(?=thumbnails)(.*?)(?=},"shortBylineText)/g);
                    try {
                        let thumbsstring = thumbsstrings[0].replaceAll(`thumbnails":`, '').replace('\&', '\\&');
                        let json = JSON.parse(thumbsstring);
                        let url = json[json.length - 1].url.replace('\\&', '&');
                        return [url, ""]
                    } catch (error) {
                        return [String(error), ""];
                    }
                }
                function parseLive(string) {
                    let regexp = /thumbnailOverlayTimeStatusRenderer(.|\r|\n)*?style(.|\r|\n)*?}/g
                    let tmp = string.match(regexp);
                    if (tmp) {
                        if (tmp[0].match(/"label":"LIVE"/g)) {
                            return true;
                        }
                    }
                    return false;
                }
                function parseContinuation(string) {
                    let contextRegexp = /\"INNERTUBE_CONTEXT\"((.|\r|\n)*?)clickTrackingParams((.|\r|\n)*?)\}\}/g;
                    let token = parseToken(string);
                    if (contextRegexp.test(string)) {
                        let tmp = string.match(contextRegexp);
                        if (tmp) {
                            let contextJs = JSON.parse('{' + tmp[0] + '}');
                            var json = { "context": contextJs["INNERTUBE_CONTEXT"], "continuation": token };
                            json["context"]["client"]["mainAppWebInfo"] = {
                                "graftUrl": json["context"]["client"]["originalUrl"],
                                "webDisplayMode": "WEB_DISPLAY_MODE_BROWSER",
                                "isWebNativeShareAvailable": true
                            };
                            return [JSON.stringify(json), token];
                        }
                    }
                    return ["", token];
                }
                function parseToken(string) {
                    let tokenRegexp = /\"continuationCommand((.|\r|\n)*?)request((.|\r|\n)*?)\}/g;
                    if (tokenRegexp.test(string)) {
                        let tmp = string.match(tokenRegexp);
                        if (tmp) {
                            let tokenJs = JSON.parse('{' + tmp[0] + '}');
                            return tokenJs["continuationCommand"]["token"] ?? "";
                        }
                    }
                    return "";
                }
                function parseAPIKey(string) {
                    let regexp = /\"(innertubeApiKey|INNERTUBE_API_KEY)\":\"(.|\r|\n)*?\"/g;
                    if (regexp.test(string)) {
                        let tmp = string.match(regexp);
                        if (tmp) {
                            return tmp[0].split('":"')[1].slice(0, -1);
                        }
                    }
                    return "";
                }
                /*
                    Search youtube video links
                */
                function parserYoutubeLinks(html, isM3u8) {
                    if (isM3u8) {
                        let regexp      = /#EXT-X-STREAM-INF(.|\r|\n)*?m3u8/g;
                        let arr         = html.match(regexp);
                        const  links    = [];
                        for (const item of arr) {
                            let hlsUrl = parseHlsUrl(item);
                            links.push({"itag"              : parseHlsItag(hlsUrl),
                                        "url"               : hlsUrl,
                                        "mimeType"          : parseMimeType(item),
                                        "codecs"            : parseCodecs(item),
                                        "bitrate"           : parseBitrate(item),
                                        "resolution"        : parseResolutionHls(item),
                                        "signatureCipher"   : "",
                                        "sp"                : ""
                                        });
                        }
                        return {"links": links};
                    }else{
                        var formatHtml  = formatString(html);
                        let hlsManifestUrl = parseHlsManifestUrl(formatHtml);
                        if (hlsManifestUrl) {
                            return {"hlsManifestUrl": hlsManifestUrl};
                        }else{
                            let regexp      = /\{\"itag\"((.|\n|\r)*?url(.|\n|\r)*?\})/g;
                            let arr         = formatHtml.match(regexp) || [];
                            const  links    = [];
                            for (const item of arr) {
                                links.push({    "itag"              : parseItag(item),
                                                "url"               : parseUrl(item),
                                                "mimeType"          : parseMimeType(item),
                                                "codecs"            : parseCodecs(item),
                                                "bitrate"           : parseBitrate(item),
                                                "resolution"        : parseResolution(item),
                                                "signatureCipher"   : parseSignatureCipher(item),
                                                "sp"                : parseSP(item)
                                            });
                            }
                            return {"links": links};
                        }
                    }
                }
                function parseHlsManifestUrl(string) {
                    let regexp  = /hlsManifestUrl(.|\r|\n)*?m3u8/g;
                    var tmp     = string.match(regexp);
                    if (tmp) {
                        tmp = tmp[0].match(/http(.|\r|\n)*?m3u8/g)
                        if (tmp) {
                            return tmp[0];
                        }
                    }
                    return "";
                }
                function parseItag(string) {
                    let regexp  = /\{\"itag\"(.*?)[0-9]{1,4}/g;
                    let tmp     = string.match(regexp)[0].split(':');
                    return (tmp && tmp.length > 1) ? tmp[1] : 0;
                }
                function parseHlsItag(string) {
                    let regexp  = /itag\/[0-9]{1,4}/g;
                    let tmp     = string.match(regexp);
                    return tmp ? tmp[0].split('/')[1] : "";
                }
                function parseUrl(string) {
                    let regexp  = /https?:\/\/(www.)?[-a-zA-Z0-9@:%._+~#=]{1,256}.[a-zA-Z0-9\(\)\\]{1,6}\b([-a-zA-Z0-9\(\)\\@:%_+.,~#?&\/\/=!]*)\"/g;
                    let tmp     = string.match(regexp);
                    return formatString(tmp ? tmp[0].slice(0,-1) : "");
                }
                function parseHlsUrl(string){
                    let regexp  = /https?:(.|\r\n)*?m3u8/g;
                    let tmp     = string.match(regexp);
                    return tmp ? tmp[0] : "";
                }
                function parseSignatureCipher(string) {
                    let regexp  = /"s=((.|\n|\r)*?)&/g;
                    let tmp     = string.match(regexp);
                    return tmp ? tmp[0].slice(3,-1) : "";
                }
                function parseSP(string) {
                    let regexp  = /sp=(.|\n|\r){1,5}?&/g;
                    let tmp     = string.match(regexp);
                    return tmp ? tmp[0].slice(3,-1) : "";
                }
                function parseJsUrl(string) {
                    let regexp  = /"(?:PLAYER_JS_URL|jsUrl)"\s*:\s*"([^"]+)"/g;
                    let tmp     = string.match(regexp);
                    let url     = tmp ? tmp[0].slice(1,-1).replaceAll(/jsUrl\r*?"\r*?:\r*?"/g, "") : "";
                    if (url.startsWith('\/\/')) {
                        return 'https:' + url;
                    }else if (url.match(/https?:\/\//g)){
                        return url;
                    }else{
                        return 'https://www.youtube.com' + url;
                    }
                }
                function parseMimeType(string) {
                    let regexp  = /mimeType.*?;/g;
                    let tmp     = string.match(regexp);
                    return tmp ? tmp[0].split(':')[1].slice(1,-1) : "";
                }
                function parseCodecs(string) {
                    let regexp  = /(codecs|CODECS).*?".*?"/g;
                    var tmp     = string.match(regexp);
                    if (tmp) {
                        tmp = tmp[0].replaceAll('\\', '').replaceAll('\"', '').split('=');
                        if (tmp && tmp.length >= 2) {
                            return tmp[1];
                        }
                    }
                    return '';
                }
                function parseBitrate(string) {
                    var regexp  = /(bitrate|BANDWIDTH).*?[0-9]*,/g;
                    var tmp     = string.match(regexp);
                    regexp      = /(:|=)/g;
                    if (tmp) {
                        tmp = tmp[0].split(regexp);
                        if (tmp.length > 2) {
                            return tmp[2].slice(0,-1);
                        }
                    }
                    return "";
                }
                function parseResolution(string) {
                    let regexpW = /width.*?[0-9]*,/g;
                    let tmpW    = string.match(regexpW);
                    let width   = tmpW ? tmpW[0].split(':')[1].slice(0,-1) : "";
                    let regexpH = /height.*?[0-9]*,/g;
                    let tmpH    = string.match(regexpH);
                    let height  = tmpH ? tmpH[0].split(':')[1].slice(0,-1) : "";
                    if (width && height) {
                        return width + 'x' + height;
                    }
                    return '';
                }
                function parseResolutionHls(string) {
                    let regexp  = /RESOLUTION(.|\r|\n)*?[0-9]*x[0-9]*/g;
                    let tmp     = string.match(regexp);
                    if (tmp) {
                        return tmp[0].split('=')[1];
                    }
                    return "";
                }
                function loadSignatureCipherDecode(js){
                    var regexp  = /[a-zA-Z0-9]{1,}\s*=\s*function\(\s*a\s*\)\s*{\s*a\s*=\s*a\.split\(\s*""\s*\);[a-zA-Z0-9$]{2}\.[a-zA-Z0-9$]{2}\(a,\d+\).*?\"\".*?;/g;
                    var tmp     = js.match(regexp);
                    if (tmp) {
                        funcDecode  = tmp[0];
                        funcName    = funcDecode.split('=')[0].trim();
                        regexp      = /[a-zA-Z0-9$]{2}\.[a-zA-Z0-9$]{2}\(a,\d+\);/g;
                        tmp         = funcDecode.match(regexp);
                        if (tmp) {
                            name    = tmp[0].split('.')[0];
                            regexp  = /var\s*xyz(.|\n|\r)*?\}\s*;/g;
                            tmp     = js.replaceAll(name, 'xyz').match(regexp);
                            if (tmp) {
                                return {"javaScript": funcDecode + tmp[0].replaceAll('xyz', name),
                                        "funcName"  : funcName}
                            }
                        }
                    }
                    return {};
                }
                function parserSoundCloudHtml(html, type) {
                    let regexp      = /\"artwork_url\"(.|\r\|n)*?\"title\"(.|\r\|n)*?:\"(.|\r\|n)*?\"/g;
                    var formatHtml  = formatString(html).replaceAll("\\\"", "123456AaBb");
                    var arr         = formatHtml.match(regexp);
                    if (arr) {
                        const  data = [];
                        for (const item of arr) {
                            var artwork_url = parserField(item, "artwork_url").replaceAll("-large.", "-t500x500.");
                            data.push({ "id"                : parserField(item, "id").toString(),
                                        "thumbnail"         : artwork_url,
                                        "resolutionThumb"   : "500x500",
                                        "url"               : artwork_url,
                                        "resolution"        : "500x500",
                                        "site"              : parserField(item, "permalink_url").replaceAll("soundcloud.com", "m.soundcloud.com"),
                                        "title"             : parserField(item, "title"),
                                        "duration"          : parserDurationSoundCloud(item),
                                        "channel"           : parserField(item, "artist"),
                                    });
                        }
                        let continuation    = parserField(formatHtml, "next_href");
                        let clientId        = parserField(formatHtml, "clientId");
                        let queryUrn        = parserField(formatHtml, "query_urn");
                        var rs              = {"data": data};
                        if (continuation) {
                            rs["continuation"] = {  "type"      : type,
                                                    "requestURL": continuation.replaceAll(" ", "\%20"),
                                                    "jsonParams": "{}"
                                                }
                        }
                        if (clientId && rs["continuation"]) {
                            rs["continuation"]["joinParams"] = "&client_id=" + clientId + "&stage=";
                        }
                        return JSON.stringify(rs);
                    }
                    return JSON.stringify({});
                }
                function parserField(html, key) {
                    let htmlFormat  = html.replaceAll(key, "AaBb12356").replaceAll("\\\"", "123456AaBb");
                    let regexp      = /\"AaBb12356\":(false|true|null|(\"(.)*?\")|([0-9]*))/g;
                    let tmp         = htmlFormat.match(regexp);
                    if (tmp) {
                        let json = JSON.parse('{' + tmp[0] + '}');
                        if (json) {
                            let rs = json["AaBb12356"];
                            if (rs) {
                                if (typeof rs == "string") {
                                    return rs.replaceAll("123456AaBb", "\"");
                                }
                                return rs;
                            }
                        }
                    }
                    return "";
                }
                function parserDurationSoundCloud(html) {
                    let milliseconds = parserField(html, "duration");
                    if (milliseconds) {
                        let seconds = Math.floor(milliseconds / 1000);
                        let minutes = Math.floor(seconds / 60);
                        let hours   = Math.floor(minutes / 60);
                        seconds     = seconds % 60;
                        minutes     = minutes % 60;
                        if (hours > 0) {
                            return padTo2Digits(hours) + ":" + padTo2Digits(minutes) + ":" + padTo2Digits(seconds);
                        }else{
                            return padTo2Digits(minutes) + ":" + padTo2Digits(seconds);
                        }
                    }
                    return "";
                }
                function padTo2Digits(num) {
                  return num.toString().padStart(2, '0');
                }
                function parserSoundCloudLinks(html, id) {
                    let regexp      = /\"transcodings(.|\r|\n)*?AaBb12356(.|\r|\n)*?track_authorization(.|\r\|n)*?:\"(.|\r\|n)*?\"/g;
                    let formatHtml  = formatString(html).replaceAll(id, "AaBb12356").replaceAll("\\\"", "123456AaBb");
                    var arr         = formatHtml.match(regexp);
                    const  data     = [];
                    if (arr) {
                        let clientId            = parserField(formatHtml, "clientId");
                        let track_authorization = parserField(arr[0], "track_authorization");
                        let urls                = arr[0].match(/\{\"url\"(.|\r|\n)*?quality(.|\r|\n)*?\}/g);
                        if (urls && clientId && track_authorization) {
                            for (const item of urls) {
                                var url = parserField(item, "url");
                                if (url) {
                                    url = url.replaceAll("AaBb12356", id);
                                    data.push({ "url"       : url + "?client_id=" + clientId + "&track_authorization=" + track_authorization,
                                                "preset"    : parserField(item, "preset"),
                                                "duration"  : parserDurationSoundCloud(item),
                                                "protocol"  : parserField(item, "protocol"),
                                                "mimeType"  : parserField(item, "mime_type"),
                                                "snipped"   : parserField(item, "snipped"),
                                                "quality"   : parserField(item, "quality")
                                                });
                                }
                            }
                        }
                    }
                    return data;
                }
                function formatString(string) {
                    var formatString = string;
                    let asciiCode   = [...new Set(string.match(/(\\x|\%)([0-9a-fA-F]{2})/g))];
                    for (const code of asciiCode) {
                        formatString = formatString.replaceAll(code, String.fromCharCode(parseInt(code.replace('\\x', '0x').replace('\%', '0x'), 16)));
                    }
                    return formatHTMLChars(formatString);
                }
                function formatHTMLChars(string) {
                    return string.replaceAll(/\\u003c/g, "<").replaceAll(/\\u003e/g, ">").replaceAll(/\\u0026/g, "&").replaceAll(/\\u003d/g, "=").replaceAll(/\\u0027/g, "\'");
                }
        """

    /**
     * Name of the function in funcCode to call for this type. The return shapes differ. The
     * parser*Html functions return a JSON string, and "{}" when their main pattern finds nothing.
     * parserYoutubeLinks returns a plain object, not a string. parserSoundCloudLinks returns an
     * array, empty when nothing matches. Callers must handle each shape.
     */
    val funcName: String
        get() {
            return when (this) {
                // Called as parserImageHtml(html, type); `type` is unused inside. Resolutions are
                // joined as "WxH" from the two numbers that follow each quoted URL in the page.
                IMAGE -> "parserImageHtml"
                // The result may carry "continuation" with requestURL and jsonParams, but only
                // when both the INNERTUBE context and an API key are found. Otherwise, if a
                // continuation token exists, only "token" is set, and there is no ready request to
                // replay.
                YOUTUBE -> "parserYoutubeHtml"
                // Shares parserYoutube with YOUTUBE, so the result keys are the same. Only the
                // block pattern differs, and it anchors on "contents" instead of renderer names.
                YOUTUBE_TRENDING -> "parserTrendingYoutubeHtml"
                // Called as parserYoutubeLinks(html, isM3u8). With isM3u8 false, html is the watch
                // page. If that page holds an hlsManifestUrl, only {"hlsManifestUrl": ...} is
                // returned and no links, so links for that case come from a further call with the
                // playlist text and isM3u8 true. With true, there is one link per
                // #EXT-X-STREAM-INF entry, and the itag is read from the "itag/<n>" path segment
                // of its URL.
                LINKS_YOUTUBE -> "parserYoutubeLinks"
                // Escaped quotes in the page are swapped for a placeholder before matching, so a
                // title containing a quote is not cut short; parserField swaps them back. Artwork
                // "-large." is rewritten to "-t500x500.", which is why both resolutions are fixed
                // at "500x500". If a clientId is found, joinParams is added to the continuation.
                SOUND_CLOUD -> "parserSoundCloudHtml"
                // Called as parserSoundCloudLinks(html, id). Every occurrence of id is replaced by
                // a placeholder so the transcodings block of that track can be located, and the
                // placeholder is turned back into id in each url. Each url gets client_id and
                // track_authorization appended. An empty array comes back if clientId,
                // track_authorization or the url list is missing.
                LINKS_SOUNDCLOUD -> "parserSoundCloudLinks"
            }
        }
}
