// Stand-in for the AdColony mediation adapter; only its class keys a request's extras.
package com.jirbo.adcolony;

public class AdColonyAdapter {
}
