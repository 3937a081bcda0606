package co.garrebex.mlsearchkit.mlsearch.models

/**
 * Each constant is one kind of request. IMAGE, YOUTUBE, YOUTUBE_TRENDING and SOUND_CLOUD yield
 * lists of results. LINKS_YOUTUBE and LINKS_SOUNDCLOUD yield stream links for a single item.
 * Adding a constant forces new branches in buildQuery and funcName, because both use exhaustive
 * when expressions with no else.
 */
enum class MLGoogleSearchType {
    IMAGE,
    YOUTUBE,
    /**
     * Its address is fixed, so the keySearch passed to buildQuery is ignored for this kind.
     */
    YOUTUBE_TRENDING,
    /**
     * For this kind, keySearch is a single video id that becomes the v parameter, not free search
     * text.
     */
    LINKS_YOUTUBE,
    SOUND_CLOUD,
    /**
     * Has no page address of its own. Its parser needs the page text plus the track id to look
     * for.
     */
    LINKS_SOUNDCLOUD;

    /**
     * Builds the address by string templating alone. keySearch is inserted exactly as given, so
     * escaping spaces, & or # is up to the caller. Without escaping, an & inside the term would
     * start a new query parameter. For example, IMAGE with "red cars" puts the raw space into the
     * q value.
     */
    fun buildQuery(keySearch: String): String {
        // The when is an expression over all six constants. The compiler rejects it if a constant
        // lacks a branch, so no fallback value is needed.
        return when (this) {
            // The term sits between q= and the fixed tbm parameter. The page that comes back is
            // read by parserImageHtml.
            IMAGE -> "https://www.google.com/search?q=${keySearch}&tbm=isch"
            // The sp value is fixed and the term goes last, so trailing text in keySearch stays
            // inside search_query.
            YOUTUBE -> "https://m.youtube.com/results?sp=mAEA&search_query=$keySearch"
            YOUTUBE_TRENDING -> "https://m.youtube.com/feed/trending"
            // Loads the full-site watch page with app=desktop. parserYoutubeLinks reads this page
            // for itag stream objects or an hlsManifestUrl.
            LINKS_YOUTUBE -> "https://www.youtube.com/watch?app=desktop&v=$keySearch"
            // Uses the mobile host. parserSoundCloudHtml also rewrites each result's permalink to
            // that same host.
            SOUND_CLOUD -> "https://m.soundcloud.com/search?q=$keySearch"
            // Returns an empty string because this kind builds no address. Whatever page text is
            // handed to parserSoundCloudLinks must be obtained elsewhere.
            LINKS_SOUNDCLOUD -> ""
        }
    }

    // The same parser script is shared by every search type; funcName selects the entry point.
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
                    let regexp  = /\[[0-9]*,\[[0-9]*,.*?"2001":\[.*?".*?"/g;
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
                        tmp = tmp[tmp.length - 1].match(/\"text\"(.|\r|\n)*?","/g)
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
                    let regexp  = /(codecs|CODECS).*?\".*?\"/g;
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
                    var regexp  = /[a-zA-Z0-9]{1,}\s*=\s*function\(\s*a\s*\)\s*{\s*a\s*=\s*a\.split\(\s*""\s*\);[a-zA-Z0-9${'$'}]{2}\.[a-zA-Z0-9${'$'}]{2}\(a,\d+\).*?\"\".*?;/g;
                    var tmp     = js.match(regexp);
                    if (tmp) {
                        funcDecode  = tmp[0];
                        funcName    = funcDecode.split('=')[0].trim();
                        regexp      = /[a-zA-Z0-9${'$'}]{2}\.[a-zA-Z0-9${'$'}]{2}\(a,\d+\);/g;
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
     * Names the entry function inside funcCode for each constant, so the two must stay in step.
     * Renaming a JavaScript function without changing its branch here leaves this name pointing at
     * nothing in the script. The entry functions differ in what they return. The two YouTube
     * search parsers, the image parser and the SoundCloud search parser return a JSON string.
     * parserYoutubeLinks returns an object, and parserSoundCloudLinks returns an array.
     */
    val funcName: String
        get() =
            when (this) {
                // parserImageHtml(html, type) first collects bracketed chunks that contain a
                // "2001" key. Inside each chunk, after decoding escapes, it matches a quoted http
                // or https address followed by two comma-separated numbers. The first such match
                // becomes the thumbnail and the second the full image, and chunks with fewer than
                // two matches are skipped. For a match "<addr>",120,90, splitting on commas gives
                // the quoted address, 120 and 90. slice(1,-1) strips the quotes and the resolution
                // becomes "120x90". site and title are always empty. The result is {"data":[...]},
                // or "{}" when no chunk matches. The type argument is not read.
                IMAGE -> "parserImageHtml"
                // parserYoutubeHtml decodes the page, then matches each videoWithContextRenderer
                // block up to its publishedTimeText object, or each compactVideoRenderer block up
                // to its lengthText runs. From every block, the id also builds the thumbnail and
                // watch addresses. The other fields are read as follows: the title comes from the
                // last title or headline text, the channel from the byline text and the duration
                // from lengthText. isLive is true only for a "LIVE" label in the time-status
                // overlay, and views counts digits before " views". For example, "1,234 views"
                // loses its commas and parses to 1234, while no match gives 0.
                YOUTUBE -> "parserYoutubeHtml"
                // parserTrendingYoutubeHtml shares parserYoutube with the search parser and only
                // changes the block pattern, which runs from "contents" to the publishedTimeText
                // object. Paging is decided the same way in both. If the page has an
                // INNERTUBE_CONTEXT block and an API key, the result gains a continuation with a
                // request address and jsonParams. The address uses the search endpoint when type
                // is 1 and the browse endpoint otherwise. jsonParams holds that context, with
                // mainAppWebInfo added, plus the continuation token. If only a token is found, it
                // is returned as "token". A page with no matching block yields "{}".
                YOUTUBE_TRENDING -> "parserTrendingYoutubeHtml"
                // parserYoutubeLinks(html, isM3u8) has two modes. When isM3u8 is true, it reads
                // each #EXT-X-STREAM-INF entry up to its .m3u8 address and builds a link from that
                // entry. The itag comes from an itag/NNN path segment, the bitrate from BANDWIDTH
                // and the size from RESOLUTION. For example, "BANDWIDTH=128000," splits on : or =
                // with the separator kept, giving "128000," and then "128000". Otherwise it
                // decodes the page and returns only {"hlsManifestUrl"} when one exists. Failing
                // that, it builds one link per {"itag"...url...} object, taking width and height
                // as "WxH" and the s= and sp= values.
                LINKS_YOUTUBE -> "parserYoutubeLinks"
                // parserSoundCloudHtml swaps escaped quotes for a placeholder token before
                // matching spans from artwork_url to title. Each span yields an id, a thumbnail
                // and a url, with "-large." in the artwork address replaced by "-t500x500." and a
                // fixed 500x500 size. It also yields the permalink on the mobile host, the title,
                // the artist as channel and a formatted duration. For example, 3725000 ms becomes
                // 3725 s, then 62 min and 1 h, giving "01:02:05", while 215000 ms gives "03:35".
                // next_href, with spaces changed to %20, becomes the continuation. joinParams with
                // client_id is added only when both the continuation and a client id exist.
                SOUND_CLOUD -> "parserSoundCloudHtml"
                // parserSoundCloudLinks(html, id) replaces every occurrence of id with a
                // placeholder, so the pattern can find the transcodings block tied to that track,
                // ending at its track_authorization value. It reads clientId from the whole page
                // and track_authorization from that block. Each {"url"...quality} object with a
                // url gets those two values appended as query parameters, along with preset,
                // protocol, mime type, snipped, quality and duration. The placeholder is turned
                // back into the id in each url. The array stays empty when the block, its url
                // objects, the client id or the authorization is missing. parserField, used
                // throughout, returns the first matching value and turns false, null, 0 or empty
                // values into "".
                LINKS_SOUNDCLOUD -> "parserSoundCloudLinks"
            }
}
