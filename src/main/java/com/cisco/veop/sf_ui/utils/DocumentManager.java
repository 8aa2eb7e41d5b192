/*
 * Loads whole text documents into memory and hands them out as Document values. Callers build a
 * DocumentRequest directly, from a document type, or from a store classification's imprint action.
 * getDocument then opens its uri through open, which picks a raw resource, a local file or a URL
 * stream, and decodes every byte as UTF-8. loadDocumentText runs the same read through
 * AsyncExecutor and reports to a GetDocumentTextListener. getInstance gives one shared instance.
 */
package com.cisco.veop.sf_ui.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.cisco.veop.sf_sdk.SdkContext;
import com.cisco.veop.sf_sdk.dm.DmAction;
import com.cisco.veop.sf_sdk.dm.DmStoreClassification;
import com.cisco.veop.sf_sdk.util.AsyncExecutor;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Text documents the app shows (licences, agreements, a store classification's imprint), read
 * from a uri: "android.resource://raw/NAME" (the app's raw resource NAME), or a file or http(s) url.
 */
public class DocumentManager
{
    /**
     * open strips this prefix to get the raw resource name, and getDocument(String) builds uris
     * with it.
     */
    private static final String RAW_RESOURCE_PREFIX = "android.resource://raw/";
    /**
     * Removed from a document type to form the resource name; for example DOCUMENT_TYPE_EULA
     * becomes eula.
     */
    private static final String DOCUMENT_TYPE_PREFIX = "DOCUMENT_TYPE_";
    /**
     * Compared exactly and case-sensitively with DmAction.getType() in getImprintDescriptor.
     */
    private static final String ACTION_TYPE_IMPRINT = "imprint";

    /**
     * Serializable carrier of the uri to read; if the uri is unset or empty, getDocument throws
     * FileNotFoundException.
     */
    public static class DocumentRequest implements Serializable
    {
        private static final long serialVersionUID = 1L;

        private String mUri = null;

        public String getUri()
        {
            return mUri;
        }

        public void setUri(String uri)
        {
            mUri = uri;
        }
    }

    /**
     * Immutable result holding the uri that was read and its full decoded text.
     */
    public static class Document implements Serializable
    {
        private static final long serialVersionUID = 1L;

        private final String mUri;
        private final String mText;

        public Document(String uri, String text)
        {
            mUri = uri;
            mText = text;
        }

        public String getUri()
        {
            return mUri;
        }

        public String getText()
        {
            return mText;
        }
    }

    public interface GetDocumentTextListener
    {
        void onGetDocumentTextSucceeded(String text);

        void onGetDocumentTextFailed(Exception error);
    }

    private static DocumentManager mInstance = null;

    /**
     * Creates the shared instance on first use; synchronized so that two threads calling it at the
     * same time can't create two instances.
     */
    public static synchronized DocumentManager getInstance()
    {
        if (mInstance == null)
        {
            mInstance = new DocumentManager();
        }
        return mInstance;
    }

    /**
     * Reads the whole stream into memory before decoding, so a multi-byte UTF-8 character split
     * across two 4096-byte chunks still decodes intact. Throws FileNotFoundException for an empty
     * uri or a missing raw resource and passes on any other IOException from open or read. The
     * try-with-resources closes the stream in every case.
     */
    public Document getDocument(DocumentRequest request) throws IOException
    {
        String uri = request.getUri();
        if (TextUtils.isEmpty(uri))
        {
            throw new FileNotFoundException("No document uri");
        }
        try (InputStream in = open(uri))
        {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            // read returns -1 at the end. With a non-empty buffer it never returns 0, so the > 0
            // test stops only at the end.
            while ((count = in.read(buffer)) > 0)
            {
                out.write(buffer, 0, count);
            }
            return new Document(uri, new String(out.toByteArray(), StandardCharsets.UTF_8));
        }
    }

    /**
     * The document of a type ("DOCUMENT_TYPE_X_Y") is the raw resource x_y; null when the app has
     * none.
     */
    public Document getDocument(String documentType)
    {
        DocumentRequest request = new DocumentRequest();
        request.setUri(RAW_RESOURCE_PREFIX + documentType.replace(DOCUMENT_TYPE_PREFIX, "").toLowerCase(Locale.US));
        try
        {
            return getDocument(request);
        }
        catch (IOException e)
        {
            return null;
        }
    }

    /**
     * Reads the document off the caller's thread; the listener is called on that background thread.
     */
    public void loadDocumentText(final DocumentRequest request, final GetDocumentTextListener listener)
    {
        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask()
        {
            @Override
            public void execute()
            {
                try
                {
                    // getDocument never returns null, so a failure arrives only as an exception.
                    // An exception thrown by onGetDocumentTextSucceeded itself also ends up in
                    // onGetDocumentTextFailed.
                    listener.onGetDocumentTextSucceeded(getDocument(request).getText());
                }
                catch (Exception e)
                {
                    listener.onGetDocumentTextFailed(e);
                }
            }
        });
    }

    /**
     * A classification has an imprint when one of its actions is of type "imprint" with a url.
     */
    public boolean hasImprint(DmStoreClassification classification)
    {
        return getImprintDescriptor(classification) != null;
    }

    /**
     * Returns a request for the url of the first qualifying action, or null for a null
     * classification or when no action qualifies. A non-null classification must have a non-null
     * actions list.
     */
    public DocumentRequest getImprintDescriptor(DmStoreClassification classification)
    {
        if (classification == null)
        {
            return null;
        }
        for (DmAction action : classification.actions)
        {
            if (ACTION_TYPE_IMPRINT.equals(action.getType()) && !TextUtils.isEmpty(action.getUrl()))
            {
                DocumentRequest request = new DocumentRequest();
                request.setUri(action.getUrl());
                return request;
            }
        }
        return null;
    }

    private InputStream open(String uri) throws IOException
    {
        if (uri.startsWith(RAW_RESOURCE_PREFIX))
        {
            Context context = SdkContext.getSharedInstance();
            // The part after the prefix is looked up as a resource name of type raw in the app's
            // own package. getIdentifier returns 0 when no such resource exists.
            int id = context.getResources().getIdentifier(uri.substring(RAW_RESOURCE_PREFIX.length()), "raw", context.getPackageName());
            if (id == 0)
            {
                throw new FileNotFoundException(uri);
            }
            return context.getResources().openRawResource(id);
        }
        // No scheme means a plain path such as /sdcard/doc.txt, which is opened as a local file.
        if (Uri.parse(uri).getScheme() == null)
        {
            return new java.io.FileInputStream(uri);
        }
        // A uri with a scheme, such as http, https or file, goes through URL. URL throws
        // MalformedURLException, which is an IOException, for a scheme it has no handler for.
        return new URL(uri).openStream();
    }
}
