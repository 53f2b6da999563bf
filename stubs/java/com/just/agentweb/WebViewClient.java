package com.just.agentweb;

/**
 * Stand-in for AgentWeb 4.x's WebViewClient (com.just.agentweb, not served by the registry): the
 * WebViewClient that AgentWeb takes, extended by the app to handle page events.
 */
public class WebViewClient extends android.webkit.WebViewClient {
}
