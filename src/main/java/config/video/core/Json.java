/*
 * Wraps org.json objects in a fixed envelope. The top level holds version, kind, sessionId, api
 * and error, and a params object holds code, msg and data, an array of objects. Setters return
 * this so calls can be chained, and getters return 0, "" or null when a key is missing or JSON
 * null. _object, _params and _datas are linked, so writes through _params or _datas appear in
 * toString until fromString or setData(JSONArray) swaps them.
 */
package config.video.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Json {
	private JSONObject _object = null;
	private JSONObject _params = null;
	private JSONArray _datas = null;

	public Json() {
		Clear();
	}

	/**
	 * Resets to {version:0, kind:0, sessionId:"0", params:{data:[]}}; api stays absent until
	 * setApi is called.
	 */
	public Json Clear() {
		_object  = new JSONObject();
		_params  = new JSONObject();
		_datas   = new JSONArray();
		try {
			_object.put("version", 0);
			_object.put("kind", 0);
			_object.put("sessionId", "0");
			_object.put("params", _params);
			_params.put("data", _datas);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}

	public Json setSessionId(String sessionId) {
		try {
			_object.put("sessionId", sessionId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}
	public String SessionId() {
		try {
			if (!_object.isNull("sessionId"))
			return _object.getString("sessionId");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return "0";
	}

	public Json setVersion(int version) {
		try {
			_object.put("version", version);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}
	public int Version() {
		try {
			if (!_object.isNull("version"))
				return _object.getInt("version");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return 0;
	}

	public Json setKind(int kind) {
		try {
			_object.put("kind", kind);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}
	public int Kind() {
		try {
			if (!_object.isNull("kind"))
				return _object.getInt("kind");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return 0;
	}

	public Json setApi(String api) {
		try {
			_object.put("api", api);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}
	public String Api() {
		try {
			if (!_object.isNull("api"))
				return _object.getString("api");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return "";
	}

	public Json setCode(int code) {
		try {
			_params.put("code", code);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}
	public int Code() {
		try {
			if (!_params.isNull("code"))
				return _params.getInt("code");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return 0;
	}
	/**
	 * Reads a top-level code, while Code reads params.code.
	 */
	public int JCode() {
		try {
			if (!_object.isNull("code"))
				return _object.getInt("code");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return 0;
	}

	public Json setMsg(String msg) {
		try {
			_params.put("msg", msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}
	public String Msg() {
		try {
			if (!_params.isNull("msg"))
				return _params.getString("msg");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return "";
	}

	public String Error() {
		try {
			if (!_object.isNull("error"))
				return _object.getString("error");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return "";
	}

	public String toString() {
		return _object.toString();
	}

	public Json setParams(String key, Object val) {
		try {
			_params.put(key, val);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}
	public Object Object(String key) {
		try {
			if (!_object.isNull(key))
				return _object.get(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	public Object Params(String key) {
		try {
			if (!_params.isNull(key))
				return _params.get(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	public Json setData(JSONArray datas) {
		try {
			_datas = datas;
			_params.put("data", _datas);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}
	/**
	 * Writes into the first data object, so repeated calls build up one object, as
	 * ControlDirection does for its request fields.
	 */
	public Json setData(String key, Object val) {
		return setData(0, key, val);
	}

	/**
	 * Creates the object at index when that slot is null. JSONArray.put pads any earlier slots
	 * with null, so setData(2, ...) on an empty array leaves slots 0 and 1 null.
	 */
	public Json setData(int index, String key, Object val) {
		try {
			JSONObject obj;
			if (_datas.isNull(index)) {
				obj = new JSONObject();
				_datas.put(index, obj);
			} else
				obj = _datas.getJSONObject(index);
			obj.put(key, val);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}
	public Object Data(String key) {
		return Data(0, key);
	}
	public Object Data(int index, String key) {
		try {
			if (!_datas.isNull(index) && !_datas.getJSONObject(index).isNull(key))
				return _datas.getJSONObject(index).get(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	public Object Data(int index) {
		try {
			if (!_datas.isNull(index))
				return _datas.getJSONObject(index);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	public JSONArray Data() {
		return _datas;
	}

	public int DataSize() {
		return _datas.length();
	}

	/**
	 * Replaces the top-level object. params and data are taken from the parsed text only when
	 * present; otherwise the previous _params and _datas stay. Returns false if parsing throws,
	 * for instance on text that is not JSON.
	 */
	public boolean fromString(String json) {
		try {
			_object = new JSONObject(json);
			if (!_object.isNull("params"))
				_params = _object.getJSONObject("params");
			if (!_params.isNull("data"))
				_datas = _params.getJSONArray("data");
			return true;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}
}
