// Stand-in for part of the Salesforce chat SDK, which no registry serves. Only the members the app
// files call; with no chat server reachable, an availability check reports Unknown.
package http;

import com.google.gson.GsonBuilder;

import java.io.IOException;

import reactive.Emitter;
import reactive.Observable;
import transport.Request;

/** A connection to the chat server; with no server reachable, every request ends in an error. */
public class Connection {
  private String url;

  Connection(String url) {
    this.url = url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public <T> Observable<T> prepare(Request request, Class<T> responseType) {
    Emitter<T> emitter = Emitter.create();
    emitter.onError(new IOException("Chat server is not reachable: " + url));
    return emitter;
  }

  public static class Factory {
    private GsonBuilder gson;
    private String url;

    public Factory withGson(GsonBuilder gson) {
      this.gson = gson;
      return this;
    }

    public Factory withUrl(String url) {
      this.url = url;
      return this;
    }

    public Connection connect() {
      return new Connection(url);
    }
  }
}
