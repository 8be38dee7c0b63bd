// Plain stand-in for the UC channel SDK (sign-in, billing, float button, user center, exit page), so the project's code runs without it.
package cn.uc.gamesdk.info;

/** Game identity handed to initSDK. */
public class GameParamInfo {
    private int cpId;
    private int gameId;

    public int getCpId() {
        return cpId;
    }

    public void setCpId(int cpId) {
        this.cpId = cpId;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setServerId(int serverId) {
    }

    public void setFeatureSwitch(FeatureSwitch featureSwitch) {
    }
}
