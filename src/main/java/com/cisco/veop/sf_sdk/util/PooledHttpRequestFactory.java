package com.cisco.veop.sf_sdk.util;

import android.text.TextUtils;

import com.cisco.veop.sf_sdk.core.ResponseCache.Request;
import com.cisco.veop.sf_sdk.core.ResponseCache.RequestFactory;
import com.cisco.veop.sf_sdk.core.ResponseCache.RequestHandle;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

public class PooledHttpRequestFactory implements RequestFactory {
    
    private SSLSocketFactory sslSocketFactory = null;
    
    public void setSslSocketFactory(SSLSocketFactory sslSocketFactory) {
        this.sslSocketFactory = sslSocketFactory;
    }
    
    private HostnameVerifier hostnameVerifier = null;
    
    public void setHostnameVerifier(HostnameVerifier hostnameVerifier) {
        this.hostnameVerifier = hostnameVerifier;
    }

    private Map<String,String> headers     = null;

    /**
     * On bad JSON the error is logged and the headers already set stay in place. Non-string JSON
     * values are converted to their string form.
     */
    public void setHeadersFromJson(String headersAsJson) {
        try {
            // parse the JSON object of header names and values
            Map<?,?> headers = JsonFactoryHolder.getObjectMapper().readValue(headersAsJson, Map.class);
            // A fresh map is built and swapped in whole, so tasks already holding the previous map
            // keep it unchanged. For example, {"X-Id": 7} stores X-Id with the value "7".
            Map<String,String> h = new HashMap<String,String>();
            for (Map.Entry<?,?> entry : headers.entrySet()) {
                Object value = entry.getValue();
                h.put(String.valueOf(entry.getKey()), value == null ? null : String.valueOf(value));
            }
            this.headers = h;
        }
        catch (Exception e) {
            Logger.logException(e);
        }
    }
    
    @Override
    public boolean canHandle(Request request) {
        return !TextUtils.isEmpty(request.url) && (request.url.startsWith("http://") || request.url.startsWith("https://"));
    }

    private final ObjectPool<PooledHttpRequest> requestPool = new ObjectPool<PooledHttpRequest>(10, 100, PooledHttpRequest.class);
    
    @Override
    public RequestHandle newTask() {
        PooledHttpRequest request = requestPool.obtainInstance();
        request.setTransport(this);
        request.setSslSocketFactory(this.sslSocketFactory);
        request.setHostnameVerifier(this.hostnameVerifier);
        // Every task receives the same map reference, so the map must not be modified after
        // setHeadersFromJson publishes it.
        request.setHeaders(this.headers);
        return request;
    }

    @Override
    public void releaseTask(RequestHandle requestHandle) {
        if (requestHandle instanceof PooledHttpRequest) {
            PooledHttpRequest request = (PooledHttpRequest)requestHandle;
            // reset runs before the request goes back to the pool. Handles of any other type are
            // ignored and never pooled.
            request.reset();
            requestPool.recycleInstance(request);
        }
    }
    
    public void trimPool() {
        requestPool.compactPool();
    }
    
    public static final class PooledHttpRequest extends HttpTransport.ConnectionTask {
        
        private Map<String,String> headers = null;
        
        public void setHeaders(Map<String,String> headers) {
            this.headers = headers;
        }
        
        @Override
        protected HttpURLConnection openConnection(Request request) throws IOException {
            final HttpURLConnection connection = super.openConnection(request);
            // add the unique headers to the request ...
            if (headers != null) {
                for (Map.Entry<String,String> entry: headers.entrySet()) {
                    // setRequestProperty replaces any value already set under the same name, so
                    // these headers override same-named ones set by the base connection.
                    connection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            return connection;
        }
    }
    
}
