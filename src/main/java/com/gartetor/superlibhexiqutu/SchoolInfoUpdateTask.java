/*
 * Background task that refreshes one stored school's login details from the server. loadSchool
 * builds the request from an area id and a school id, and parseSchoolList fetches the reply and
 * decodes it into area, city and school lists. The school whose id matches is then copied onto the
 * stored record and saved. Parsing walks a nested tree: parseCityList recurses through list nodes,
 * giving each node a code that it passes down as the parent code of its children and schools. The
 * parse helpers report problems as a message string, and null means success.
 */
package com.gartetor.superlibhexiqutu;

import android.content.Context;

import com.chaoxing.core.util.StringUtil;
import com.gartetor.school.dao.AreaDao;
import com.gartetor.school.dao.CityDao;
import com.gartetor.school.dao.SchoolDao;
import com.gartetor.school.document.AreaInfo;
import com.gartetor.school.document.CityInfo;
import com.gartetor.school.document.SchoolInfo;
import com.gartetor.task.BaseAsyncTask;
import com.gartetor.util.JsonUtil;
import com.gartetor.util.NetUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SchoolInfoUpdateTask extends BaseAsyncTask {
	private SchoolDao schoolDao;

	private AreaDao areaDao;

	private CityDao cityDao;

	@Override
	protected Object doInBackground(Object[] params) {
		// The first param is the area id and the second is the school id.
		return loadSchool((String[]) params);
	}

	public SchoolInfoUpdateTask(Context context) {
		schoolDao = SchoolDao.getInstance(context);
		areaDao = AreaDao.getInstance(context);
		cityDao = CityDao.getInstance(context);
	}

	protected Void loadSchool(String... params) {
		List<SchoolInfo> schoolInfos = new ArrayList<SchoolInfo>();
		List<AreaInfo> areaInfos = new ArrayList<AreaInfo>();
		List<CityInfo> cityInfos = new ArrayList<CityInfo>();

		// The error string from parseSchoolList is not checked; the lists hold whatever was added
		// before any failure.
		parseSchoolList(String.format(
				"http://api.app.example/apis/unit/school4One.jspx?areaId=%s&schoolId=%s",
				params[0], params[1]), areaInfos, schoolInfos, cityInfos);
		if (schoolInfos != null && schoolInfos.size() > 0) {
			for (SchoolInfo s : schoolInfos) {
				// params[1] is parsed again for each school compared, so a non-numeric id throws
				// NumberFormatException; the break means only the first match is applied.
				if (Integer.parseInt(params[1]) == s.getSchoolId()) {
					// Only the URL and hint fields are copied, so the stored record keeps its
					// other fields, such as name and logo.
					SchoolInfo info = schoolDao.getSchool(Integer.parseInt(params[1]));

					info.setOpacUrl(s.getOpacUrl());
					info.setEncodedUrl(s.getEncodedUrl());
					info.setAccountHint(s.getAccountHint());
					info.setPasswordHint(s.getPasswordHint());
					info.setLoginHint(s.getLoginHint());

					schoolDao.update(info);

					break;
				}
			}
		}
		// The result is always null; the effect shows only in the stored school.
		return null;
	}

	/**
	 * 解析学校列表
	 * 
	 * @param areaInfos
	 *            区域列表
	 * @param schoolInfos
	 *            学校列表
	 * @param cityInfos
	 *            城市列表
	 * @return 错误信息，解析成功时为 null
	 */
	public static String parseSchoolList(String url, List<AreaInfo> areaInfos,
			List<SchoolInfo> schoolInfos, List<CityInfo> cityInfos) {
		// A null body skips parsing and falls through to the generic error text at the end.
		String result = NetUtil.getContent(url);
		if (result != null) {
			try {
				JSONObject json = new JSONObject(result);
				// Result 1 carries data and 0 carries an error text in msg; any other code, or a
				// JSON error, ends in the generic unknown-error text.
				int resultCode = json.optInt("result");
				if (resultCode == 1) {
					JSONObject jsonMsg = json.getJSONObject("msg");
					JSONArray areaList = jsonMsg.optJSONArray("areaList");
					JSONArray showList = jsonMsg.optJSONArray("showList");

					// When JsonUtil judges the lists empty, a fixed message is returned and none
					// of the lists is filled.
					if (JsonUtil.isEmpty(areaList, showList)) {
						return "数据为变化";
					}

					for (int i = 0, len = areaList.length(); i < len; i++) {
						JSONObject obj = areaList.optJSONObject(i);
						// Entries that are not JSON objects are skipped.
						if (obj == null)
							continue;
						AreaInfo areaInfo = parseArea(obj);
						areaInfos.add(areaInfo);
					}

					// Top-level nodes get level 1 and parent code -1, and the city parser's
					// result, null on success, becomes this method's result.
					return parseCityList(showList, schoolInfos, cityInfos, 1,
							-1);
				} else if (resultCode == 0) {
					return json.optString("msg");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return "未知错误";
	}

	/**
	 * 解析区域
	 */
	private static AreaInfo parseArea(JSONObject jsonObject) {
		if (jsonObject == null)
			return null;

		AreaInfo info = new AreaInfo();

		// The opt getters turn missing keys into empty strings or 0 instead of throwing.
		info.setAreaLogo(jsonObject.optString("arealogo"));
		info.setAreaName(jsonObject.optString("areaname"));
		info.setDomain(jsonObject.optString("domain"));
		info.setBookDomain(jsonObject.optString("bookdomain"));
		info.setEngDomain(jsonObject.optString("engdomain"));
		info.setJourDomain(jsonObject.optString("jourdomain"));
		info.setNpDomain(jsonObject.optString("npdomain"));
		info.setQwDomain(jsonObject.optString("qwdomain"));
		info.setWapDomain(jsonObject.optString("wapdomain"));
		info.setAreaId(jsonObject.optInt("areaId"));

		info.setType(jsonObject.optString("type"));
		info.setId(jsonObject.optInt("id"));
		return info;
	}

	/**
	 * Depth-first walk of one level of the tree. List nodes become CityInfo entries and recurse
	 * into their child list, school nodes become SchoolInfo entries under the current parent code,
	 * and other data types are skipped.
	 */
	private static String parseCityList(JSONArray list,
			List<SchoolInfo> schoolList, List<CityInfo> cityList, int level,
			int parentCode) {
		for (int i = 0; i < list.length(); i++) {
			JSONObject obj;
			try {
				obj = (JSONObject) list.get(i);
			} catch (JSONException e) {
				e.printStackTrace();
				// The walk stops at the first element that cannot be read and returns a message.
				return "解析结构错误";
			}
			String dataType = obj.optString("dataType");
			if (dataType.equals("list")) {
				CityInfo cityInfo = new CityInfo();
				String showName = obj.optString("showName");
				cityInfo.setName(showName);
				// The code is the String hash of the display name, so two nodes with the same name
				// get the same code; children and schools point at it through parentCode.
				int code = showName.hashCode();
				cityInfo.setCode(code);
				cityInfo.setLevel(level);
				cityInfo.setPinyin(obj.optString("pinyin"));
				cityInfo.setSimplePinyin(obj.optString("simPin"));
				cityInfo.setParentCode(parentCode);
				cityInfo.setId(obj.optInt("id"));
				cityInfo.setType(obj.optString("type"));
				JSONArray array = obj.optJSONArray("list");
				if (array != null) {
					// The nested walk's message is not passed up. The child count is the raw array
					// length, which includes school entries and skipped items.
					parseCityList(array, schoolList, cityList, level + 1, code);
					cityInfo.setChildCount(array.length());
				}
				// A node is added after all its descendants, so cityList holds children before
				// their parents.
				cityList.add(cityInfo);
			} else if (dataType.equals("school")) {
				try {
					parseSchool(schoolList, obj, parentCode);
				} catch (JSONException e) {
					e.printStackTrace();
					return "解析学校信息错误";
				}
			}
		}
		return null;
	}

	/**
	 * 解析单个学校信息并加入学校列表
	 */
	private static void parseSchool(List<SchoolInfo> schoolList,
			JSONObject obj, int parentCode) throws JSONException {
		if (obj == null)
			return;

		SchoolInfo info = new SchoolInfo();
		info.setName(obj.optString("showName"));
		info.setParentCode(parentCode);
		info.setPinyin(obj.optString("pinyin"));
		info.setId(obj.optInt("id"));
		info.setSimplePinyin(obj.optString("simPin"));
		info.setType(obj.optString("type"));

		// getJSONObject throws when the school key is missing, and parseCityList turns that into
		// an error message.
		JSONObject schoolObj = obj.getJSONObject("school");
		info.setSchoolId(schoolObj.optInt("schoolId"));
		info.setLogoUrl(schoolObj.optString("logoimg"));
		info.setAreaId(schoolObj.optInt("areaId"));
		info.setLoginWay(schoolObj.optInt("loginWay"));

		String loginNote = schoolObj.optString("loginnote");
		if (loginNote != null) {
			// loginnote is split on semicolons into account, password and login hints; for example
			// "a;b" sets only the first two.
			String[] hints = StringUtil.split(loginNote, ";");
			if (hints.length > 0) {
				info.setAccountHint(hints[0]);
			}
			if (hints.length > 1) {
				info.setPasswordHint(hints[1]);
			}
			if (hints.length > 2) {
				info.setLoginHint(hints[2]);
			}
		}

		try {
			info.setOpacUrl(schoolObj.optString("phoneOpacUrl"));
			// A URL that resolves is stored percent-encoded as UTF-8; otherwise the encoded URL is
			// an empty string.
			if (info.getOpacUrl() != null) {
				String resolvedUrl = NetUtil.resolveUrl(info.getOpacUrl());
				if (resolvedUrl != null) {
					info.setEncodedUrl(URLEncoder.encode(resolvedUrl, "utf-8"));
				} else {
					info.setEncodedUrl("");
				}
			} else {
				info.setEncodedUrl("");
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		schoolList.add(info);
	}
}
